/*
 * Has no fields or methods, so any instance carries no data.
 */
package com.dalretec.modellib.data.model.club;

public class ClubParty {
}
