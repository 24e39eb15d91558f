package cydario;

/**
 * Concrete tab host that uses the base economic/military tab setup.
 */
public class CydaRioTabFragment extends CydaRioBaseFragment {
}
