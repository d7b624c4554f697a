/*
 * Checks the view-binding classes for the two payment layouts and the digit-grid row, built on the
 * ViewBinding and ViewBindings classes under stubs. Inflate must fill every public field, bind on
 * a view lacking an id must fail and name that id, and the row binding must find the views
 * GalidesawarDigitGridAdapter binds.
 */
package com.talrenex

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talrenex.all_adapter.GalidesawarDigitGridAdapter
import com.talrenex.databinding.FragmentTrustopePaymentBinding
import com.talrenex.databinding.FragmentUpiPaymentBinding
import com.talrenex.databinding.ItemGalidesawarDigitAmountBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) } as Context
    private val inflater = LayoutInflater.from(context)

    @Test
    fun eachPaymentBindingInflatesItsLayoutAndReachesEveryField() {
        listOf(FragmentTrustopePaymentBinding.inflate(inflater), FragmentUpiPaymentBinding.inflate(inflater)).forEach { binding ->
            binding.javaClass.fields.forEach { assertNotNull(it.name, it.get(binding)) }
            // fields lists only public fields, and each view with an id in a layout adds one, so
            // 23 tracks the ids of both layouts.
            assertEquals(23, binding.javaClass.fields.size)
        }
    }

    @Test
    fun bindOnAViewThatLacksThemNamesTheFirstMissingId() {
        // Each case names the first id that bind() fails on: an empty FrameLayout lacks every id,
        // and each payment root lacks an id that only the other layout has.
        val missing = listOf(
            Triple(FragmentTrustopePaymentBinding::bind, FrameLayout(context), "Add_point_recyclerview"),
            Triple(FragmentTrustopePaymentBinding::bind, FragmentUpiPaymentBinding.inflate(inflater).root, "user_proceed_Button"),
            Triple(FragmentUpiPaymentBinding::bind, FragmentTrustopePaymentBinding.inflate(inflater).root, "rvUpiApps"))
        // The message carries the full resource name of the missing id (package, type and entry);
        // for the row binding only the exception is checked.
        missing.forEach { (bind, view, id) ->
            val error = assertThrows(NullPointerException::class.java) { bind(view) }
            assertEquals("Missing required view with ID: com.talrenex:id/$id", error.message)
        }
        assertThrows(NullPointerException::class.java) { ItemGalidesawarDigitAmountBinding.bind(FrameLayout(context)) }
    }

    @Test
    fun digitRowBindingBindsARowOfTheGrid() {
        val adapter = GalidesawarDigitGridAdapter(listOf("7")) {}
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        val row = ItemGalidesawarDigitAmountBinding.bind(holder.itemView)
        assertEquals("7", row.gridDigit.text.toString())
        // The holder's amount field is the very EditText that the binding finds under grid_amount.
        assertEquals(holder.amount, row.gridAmount)
    }
}
