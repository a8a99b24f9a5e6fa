package demo

/** The Kotlin exercise that TestActivity.runDemos runs: builds students and lists them. */
object KotlinExersice {
    @JvmStatic
    fun kotlinExersice(): List<String> {
        val students = listOf(Student("001", 1, "mars", 28), Student("mars", 28), Student())
        return students.map { "${it.name.ifEmpty { "?" }} ${it.age}" }
    }
}
