package cydario;

/**
 * Another concrete host that uses the same two-tab setup.
 */
public class CydaRioTabFragmentAlt extends CydaRioBaseFragment {
}
