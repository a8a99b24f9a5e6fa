/*
 * Shows Kotlin language features in a demo activity. onCreate inflates the view binding, shows a
 * tappable message and runs runDemos. The other methods show when-expressions, ranges, null-safety
 * and scope functions, and they log through LogUtils under the shared tag or print to stdout. The
 * lateinit binding is set only in onCreate, so showMessage must not run before it. Taps reach
 * onClick because the activity registers itself as the message view's listener.
 */
package com.torvanex.jingyeunion.kotlin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.torvanex.jingyeunion.R
import com.torvanex.jingyeunion.databinding.ActivityKotlinTestBinding
import com.torvanex.jingyeunion.utils.LogUtils
import com.torvanex.jingyeunion.utils.ToastUtils

import java.util.Locale

import demo.Callback
import demo.KotlinExersice
import demo.Student

class TestActivity : Activity(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TestActivity::class.java))
        }

        fun startWithDetails(context: Context, name: String, number: String) {
            // The extras go under the keys "name" and "number", so a reader of this intent must
            // use those exact strings.
            val intent = Intent(context, TestActivity::class.java)
            intent.apply {
                putExtra("name", name)
                putExtra("number", number)
            }
            context.startActivity(intent)
        }
    }

    private val tag = "kotlin"
    /**
     * The property is declared nullable but starts with a non-null value, so the !! in
     * logUpperCase succeeds.
     */
    private val greeting: String? = "Hello"

    /**
     * The binding is assigned in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityKotlinTestBinding

    private fun showMessage(message: String) {
        binding.messageShow.text = message
        // Registering this activity as the listener makes a tap on the message view call onClick.
        binding.messageShow.setOnClickListener(this)
        binding.messageShow.text.toString()
        binding.messageShow.visibility = View.VISIBLE
    }

    fun printNumberType(num: Number) {
        // The branches test the runtime type: 5 takes the Int branch and 2.5 the Double branch,
        // while 5L or 2.5f fall through to else.
        when (num) {
            is Int -> {
                println("number is Int")
            }

            is Double -> {
                println("number is Double")
            }

            else -> {
                println("number not support")
            }
        }
    }

    fun invokeCallback(callback: Callback?) {
        callback?.call()
    }

    fun maximum(a: Int, b: Int): Int {
        // On a tie, for example maximum(3, 3), the else branch returns b, and the value is the
        // same either way.
        return if (a > b) a else b
    }

    fun greater(a: Int, b: Int): Int = if (a > b) a else b

    fun statusLabel(action: Int): String {
        // Action codes 0 to 2 map to fixed labels; any other value, such as 3 or -1, gets the else
        // label.
        return when (action) {
            0 -> ("确认")
            1 -> ("取消")
            2 -> ("终止")
            else -> ("默认值")
        }
    }

    fun logLoops() {
        // 左闭右闭区间，N<=num<=M
        // 0<=i<=10
        for (i in 0..10) {
            LogUtils.debugTagged(tag, "i:$i")
        }

        // 左闭右开区间，N<=num< M
        // 0<=i<10
        for (i in (0 until 10)) {
            LogUtils.debugTagged(tag, "until>i:$i")
        }

        // 左闭右闭区间，step:步长。本例从0到10，步长为2
        // 0<=i<=10
        for (i in (0..10).step(2)) {
            // step(2) yields 0, 2, 4, 6, 8 and 10, six values in all; 10 is included because it
            // falls on a step.
            LogUtils.debugTagged(tag, "step>i:$i")
        }

        // downTo：表示递减，从M迭代到N(包括N)
        // 0<=i<=10
        for (i in (10 downTo 0)) {
            LogUtils.debugTagged(tag, "downTo>i:$i")
        }

    }

    // 根据Kotlin常规，空值不宜外漏。
    // ？表示可为空
    fun safeLength(s: String?) = s?.length ?: 0

    /**
     * Gives the same result as maximum and greater, using the standard library maxOf.
     */
    fun max(a: Int, b: Int) = maxOf(a, b)

    fun logUpperCase() {
        // ！！表示断言不为空，否则抛出异常
        greeting!!.uppercase(Locale.ROOT)
    }

    fun logFruits() {
        val fruits = listOf("Apple", "Banana", "Orange", "Pear", "Grape")
        val builder = StringBuilder()
        // run makes the builder the receiver so append needs no qualifier; the lambda's result is
        // discarded and the text is read afterwards with toString.
        builder.run {
            append("Start eating fruits.\n")
            for (fruit in fruits) {
                append(fruit).append("\n")
            }
            append("Ate all fruits.")
        }
        val result = builder.toString()
        LogUtils.debugTagged(tag, result)
    }

    fun runDemos() {
        // Calls the Student constructors with four, two and no arguments.
        Student("001", 1, "mars", 28)
        Student("mars", 28)
        Student()

        val fruits = mutableListOf<String>()
        listOf("1", "2", "3")
        mutableListOf("1", "2", "3")
        for (fruit in fruits) {
            LogUtils.debugTagged(tag, fruit)
        }

        val set = mutableSetOf("Apple", "Banana", "Orange", "Pear", "Grape")
        val fruitNumbers = mapOf(
                "Apple" to 1,
                "Banana" to 2,
                "Orange" to 3,
                "Pear" to 4,
                "Grape" to 5
        )
        // 解构声明
        for ((fruit, number) in fruitNumbers) {
            println("fruit is $fruit $number is $number")
        }
        KotlinExersice.kotlinExersice()
    }

    fun logFruitsWith() {
        val fruits = listOf("Apple", "Banana", "Orange", "Pear", "Grape")
        // with returns the lambda's last expression, so the final toString() becomes result
        // directly.
        val result = with(StringBuilder()) {
            append("Start eating fruits.\n")
            for (fruit in fruits) {
                append(fruit).append("\n")
            }
            append("Ate all fruits.")
            toString()
        }
        LogUtils.debugTagged(tag, result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before showMessage, which writes to
        // binding.messageShow.
        binding = ActivityKotlinTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showMessage("hello word！")

        // The demos run synchronously on the main thread during creation.
        runDemos()
    }

    override fun onClick(v: View?) {
        // A null view makes v?.id null, which matches no id and takes the else branch; both
        // branches show the same centered toast.
        when (v?.id) {
            R.id.message_show -> {
                ToastUtils.showCenterShort(this, "hahaha")
            }

            else -> {
                ToastUtils.showCenterShort(this, "hahaha")
            }
        }
    }
}
