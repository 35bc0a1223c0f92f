/*
 * Adds nothing to BaseResult; it holds only what BaseResult declares.
 */
package com.dalretec.modellib.data.model;

import com.dalretec.modellib.net.response.BaseResult;

public class NewConfig extends BaseResult {
}
