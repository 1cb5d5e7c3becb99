/*
 * Turns an OkHttp response body into a value by reading its character stream through a Gson
 * JsonReader and the given type adapter, and closes the body in every case.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

public final class GsonResponseConverter<T> implements Converter {

	public final Gson gson;
	public final TypeAdapter<T> adapter;

	  public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
	    this.gson = gson;
	    this.adapter = adapter;
	  }

	  @Override
	  public final Object convert(Object input) throws IOException {
		    ResponseBody value;
			value = (ResponseBody) input;

			Gson gson2 = this.gson;
			Reader charStream = value.charStream();
			gson2.getClass();
			JsonReader jsonReader = new JsonReader(charStream);
			jsonReader.w0(gson2.j);
			try {
				Object read = this.adapter.read(jsonReader);
				// Content left after the first value fails with JsonIOException.
				if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
					return read;
				}
				throw new JsonIOException("JSON document was not fully consumed.");
			} finally {
				value.close();
			}
		}
}
