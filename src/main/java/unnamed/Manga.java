/*
 * A title found by a search: its shown name and the address a tap opens.
 */
package unnamed;

public class Manga {
    public String name;
    public String url;
}
