/*
 * Loads a text resource of key=value lines into a table, grouping keys under language domains, and
 * looks texts up for the current language. The constructor reads the whole resource, decodes it
 * through DataInputStream.readUTF and parses it; the first domain found becomes the language.
 * getText tries the language-prefixed key first, then the bare key, and returns a placeholder when
 * neither exists.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public final class TextResources {
    /**
     * Domain names in file order; the first one is the default language.
     */
    private Vector domains;
    private String language;
    private final Hashtable texts;
    /**
     * Reused by getText to build prefixed keys without allocating a buffer per call.
     */
    private final StringBuffer keyBuilder = new StringBuffer();
    
    private byte[] readResource(String path) {
        byte[] b = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        int bc;
        
        try {
            // Returns null when the resource is not found; a read error instead leaves b null
            // after the cleanup below.
            if ((is = this.getClass().getResourceAsStream(ResourceManager.checkResource(path))) == null) {
                return null;
            }
            baos = new ByteArrayOutputStream();
            
            while ((bc = is.read()) >= 0) {
                baos.write(bc);
            }
            
            b = baos.toByteArray();
        }
        catch (Exception ignored) {}
        
        try {
            if (baos != null) {
                baos.close();
            }
        }
        catch (Exception fe) {
        }
        
        try {
            if (is != null) {
                is.close();
            }
        }
        catch (Exception fe) {}
        
        System.gc();
        
        return b;
    }

    TextResources(String path) {

        this.texts = new Hashtable();
        this.keyBuilder.ensureCapacity(10);

        if (path == null) {
            return;
        }

        this.domains = new Vector(5, 3);

        byte[] bytes;

        if ((bytes = this.readResource(path)) != null) {
            byte[] bytes1 = bytes;
            
            if (bytes1 != null) {
                byte[] source = bytes1;
                
                // Replace the leading bytes with a length header so readUTF reads the whole file
                bytes1[0] = (byte)(source.length - 2 >> 8);
                // The first two bytes become a big-endian count of the remaining bytes. A
                // 1000-byte file gives 3 and 230, i.e. 998, so readUTF decodes everything from
                // index 2 to the end. Index 2 becomes a space, which the trim in parseText strips
                // from the first key.
                bytes1[1] = (byte)(source.length - 2);
                bytes1[2] = 32;
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes1);
                DataInputStream dis = new DataInputStream(bais);
                String s = null;
                
                try {
                    if ((s = dis.readUTF()) != null) {
                        parseText(s);
                    }
                }
                catch (Exception ignored) {}
                try {
                    dis.close();
                }
                catch (Exception ignored) {}
                try {
                    bais.close();
                }
                catch (Exception ignored) {}
            }
        }
        
        // With no domain lines the language stays null, and getText uses bare keys.
        if (this.domains.size() != 0) {
            setLanguage((String) this.domains.elementAt(0));
        }
        
        System.gc();
    }

    /**
     * A "domain" key starts a group, and later keys are stored as domain.key: "domain=en" followed
     * by "c=Go" stores "en.c" with "Go". Keys before the first domain line are stored bare.
     */
    private void parseText(String text) {
    
        String domain = null;
        StringBuffer tmpKey = new StringBuffer();
        StringBuffer tmpValue = new StringBuffer();
        String theKey;
        String theValue;
        int i = 0;
        char c;
        
        while (i < text.length()) {
          
            tmpKey.setLength(0);
          
            // The key runs to the first '=', even across line breaks. Later '=' signs stay in the
            // value, so "t=a=b" stores "a=b".
            while (i < text.length() && (c = text.charAt(i)) != 61)
                tmpKey.append(text.charAt(i++));
            
            i++;
            
            tmpValue.setLength(0);
          
            while (i < text.length() && (c = text.charAt(i)) != 10 && c != 13)
                tmpValue.append(text.charAt(i++));

            // Runs of CR and LF are skipped, so blank lines between entries are ignored.
            while (i < text.length() && ((c = text.charAt(i)) == 10 || c == 13))
                i++;

            theKey = tmpKey.toString();
            theValue = tmpValue.toString();

            theKey = theKey.trim();
            theValue = theValue.trim();
            
            // Parsing stops at the first entry whose trimmed key or value is empty; a duplicate
            // key replaces the earlier value.
            if (theKey.length() != 0 && theValue.length() != 0)
            {
                if (theKey.equals("domain"))
                {
                    domain = theValue;
                    this.domains.addElement(theValue);
                }
                else
                {
                    if (domain != null)
                        theKey = domain + "." + theKey;

                    this.texts.put(theKey, theValue);
                }
            }
            else
                break;
        }
    }

    /**
     * Keeps the given language when it names a known domain; otherwise it retries with the first
     * domain, which matches itself. With no domains the field is left as it was, and only a null
     * argument sets it to null.
     */
    public final void setLanguage(String language) {
        int j = 0;
        
        while (language != null)
        {
            for (j = 0; j < domains.size() && !language.equals(domains.elementAt(j)); j++) {
                // nothing
            }
            if (j != domains.size()) {
                this.language = language;
                return;
            }
            
            if (domains.size() == 0)
                return;
            
            language = (String) domains.elementAt(0);
        }
        
        this.language = null;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getText(String theKey) {
        String origKey = theKey;
        String returnText = null;
      
        if (this.language != null) {
            this.keyBuilder.setLength(0);
            this.keyBuilder.append(this.language);
            this.keyBuilder.append('.');
            this.keyBuilder.append(theKey);
            theKey = new String(this.keyBuilder);
        }
        
        if ((returnText = (String)this.texts.get(theKey)) != null)
                return returnText;
        
            // The reference comparison is true only when a prefixed key was built above. For
            // language "en" and key "c", the lookup tries "en.c", then "c", then returns "No
            // Text!".
            if (origKey != theKey && (returnText = (String)this.texts.get(origKey)) != null)
                return returnText;
            
            return "No Text!";
    }
}
