package cydario;

/**
 * Military tab; all behaviour is in CydaRioItemFragment.
 */
public class MilitaryCydaRioFragment extends CydaRioItemFragment {
}
