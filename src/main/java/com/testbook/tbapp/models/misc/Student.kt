/*
 * Empty class with no members; equality is by object identity.
 */
package com.testbook.tbapp.models.misc

class Student
