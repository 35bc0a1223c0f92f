/*
 * Has no fields or methods; an instance of it carries no data.
 */
package com.dalretec.modellib.data.model.live;

public class LiveEndResult {
}
