/*
 * Empty class with no members or state; instances compare by identity.
 */
package com.testbook.tbapp.models.blockedDetails.blockedUserDetails

class BlockedUserDetails
