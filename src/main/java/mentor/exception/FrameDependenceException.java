/*
 * Exception extending ContatoFrameDependenceException that can also carry a LinkClass beside the
 * usual message and cause. The link-only constructor takes its message from the link's getTexto(),
 * so a null link there throws NullPointerException. Constructors without a link leave it null
 * until setLink is called.
 */
package mentor.exception;

import contato.exception.ContatoFrameDependenceException;

import mentor.gui.model.LinkClass;

public class FrameDependenceException extends ContatoFrameDependenceException {

    /**
     * Null unless set by a link-taking constructor or by setLink.
     */
    private LinkClass link;

    public FrameDependenceException() {
    }

    public FrameDependenceException(String message) {
        super(message);
    }

    public FrameDependenceException(String message, LinkClass link) {
        super(message);
        this.link = link;
    }

    public FrameDependenceException(LinkClass link) {
        super(link.getTexto());
        this.link = link;
    }

    public FrameDependenceException(String message, Throwable cause) {
        super(message, cause);
    }

    public FrameDependenceException(Throwable cause) {
        super(cause);
    }

    public LinkClass getLink() {
        return link;
    }

    public void setLink(LinkClass link) {
        this.link = link;
    }

}
