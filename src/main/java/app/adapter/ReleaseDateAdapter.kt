/*
 * Lists release dates, each row showing a release-type label and a formatted date.
 * onBindViewHolder destructures each ReleaseDate into its date string and its numeric type. It
 * maps the type through toReleaseType and reformats the first ten characters of the date through
 * formatDate.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleDateBinding
import com.dornelix.spartly.pojo.moviedetail.newpojo.ReleaseDate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min

class ReleaseDateAdapter(
    private val releaseDateList: List<ReleaseDate>
) : RecyclerView.Adapter<ReleaseDateAdapter.ReleaseDateViewHolder>() {

    class ReleaseDateViewHolder(binding: SingleDateBinding) : RecyclerView.ViewHolder(binding.root) {
        val dateText: TextView = binding.dateText
        val typeText: TextView = binding.releaseDateTypeText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReleaseDateViewHolder {
        val binding = SingleDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReleaseDateViewHolder(binding)
    }

    override fun getItemCount(): Int = releaseDateList.size

    override fun onBindViewHolder(holder: ReleaseDateViewHolder, position: Int) {
        // The destructuring relies on ReleaseDate's component1 being the date and component2 the
        // type.
        val (releaseDate, type) = releaseDateList[position]
        holder.typeText.text = toReleaseType(type)

        // releaseDate must be non-null, or !! throws. The string is cut to the date part, so
        // "2019-04-24T00:00:00.000Z" becomes "2019-04-24", and shorter strings are kept whole.
        val dateStr = releaseDate!!.substring(0, min(releaseDate.length, 10))
        try {
            holder.dateText.text = formatDate(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    private fun toReleaseType(type: Int?): String {
        // Codes 1 to 5 have their own labels. Any other value, null included, reads "TV".
        return when (type) {
            1 -> "Premiere"
            2 -> "Theatrical (limited)"
            3 -> "Theatrical"
            4 -> "Digital"
            5 -> "Physical"
            else -> "TV"
        }
    }

    @Throws(ParseException::class)
    fun formatDate(original: String?): String {
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        val date = SimpleDateFormat("yyyy-MM-dd").parse(original)
        return outputFormat.format(date).uppercase(Locale.getDefault())
    }
}
