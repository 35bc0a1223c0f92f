/*
 * Declares no members; an instance of it carries no data.
 */
package com.dalretec.modellib.data.model;

public class JoinInfo {
}
