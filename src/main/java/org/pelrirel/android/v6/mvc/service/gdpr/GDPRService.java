package org.pelrirel.android.v6.mvc.service.gdpr;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.RecordEmailEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * eraseData has two overloads on "3107", one with a "password" parameter and one without. Ids in
 * this interface also mix four-digit and five-digit values.
 */
public interface GDPRService extends AsyncService {
	/**
	 * Used to update a consent setting.
	 * 
	 * @return {@link RequestResultEntity}
	 */
	@ServiceMethod("3106")
	RequestResultEntity updateSetting(@Param("settingId") int settingId,
			@Param("value") boolean value);

	/**
	 * Used to export private data.
	 * 
	 * @return {@link PrivacyEntity}
	 */
	@ServiceMethod("3109")
	PrivacyEntity exportPrivateData(@Param("email") String email);

	/**
	 * Used to cancel the export of private data.
	 * 
	 * @return {@link PrivacyEntity}
	 */
	@ServiceMethod("31100")
	PrivacyEntity cancelExportPrivateData();

	/**
	 * Used to send an email.
	 * 
	 * @return {@link RecordEmailEntity}
	 */
	@ServiceMethod("31102")
	RecordEmailEntity sendEmail(@Param("email") String email);

	/**
	 * Used to agree consent settings.
	 * 
	 * @return {@link RequestResultEntity}
	 */
	@ServiceMethod("31103")
	RequestResultEntity agreeSettings(
			@Param("settings") ArrayList<Integer> values);

	/**
	 * Used to cancel erasure request.
	 * 
	 * @return {@link RequestResultEntity}
	 */
	@ServiceMethod("3108")
	RequestResultEntity cancelErasure();

	/**
	 * Used to erase private data.
	 * 
	 * @return {@link RequestResultEntity}
	 */
	@ServiceMethod("3107")
	RequestResultEntity eraseData();

	/**
	 * Used to erase private data.
	 * 
	 * @return {@link RequestResultEntity}
	 */
	@ServiceMethod("3107")
	RequestResultEntity eraseData(@Param("password") String password);

}
