/*
 * BaseResponse specialised to carry a List of DictModel entries; adds no members.
 */
package com.soldalio.model.login;

import com.soldalio.base.BaseResponse;

import java.util.List;

public class TrialFieldsResponse extends BaseResponse<List<DictModel>> {
}
