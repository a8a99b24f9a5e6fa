package demo

/**
 * A student of the Kotlin demo: number, grade, name and age; the shorter constructors leave out
 * the school fields.
 */
class Student(val sno: String, val grade: Int, val name: String, val age: Int) {
    constructor(name: String, age: Int) : this("", 0, name, age)
    constructor() : this("", 0)
}
