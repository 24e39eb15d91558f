package presenters;

import app.service.results.RankingBaseController;

/**
 * Controller of the alliance ranking dialog when the forked dialog is shown. It extends the plain
 * dialog's controller, so callers that take RankingBaseController accept it too.
 */
public class AllianceRankingPresenter extends RankingBaseController {
}
