package simulator;

/**
 * Only stores the parameters tab and side for the rows of one list; the row clicks are carried
 * out by ParameterItemClickListener.
 */
public final class ParameterClickListener implements ParametersFragment.ParametersAdapter.ParameterSelectListener {
    public final ParametersFragment fragment;
    public final boolean left;

    public ParameterClickListener(ParametersFragment fragment, boolean isLeft) {
        this.fragment = fragment;
        left = isLeft;
    }
}
