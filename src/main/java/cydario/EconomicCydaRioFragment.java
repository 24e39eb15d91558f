package cydario;

/**
 * Economic tab; all behaviour is in CydaRioItemFragment.
 */
public class EconomicCydaRioFragment extends CydaRioItemFragment {
}
