/*
 * Turns SAX callbacks into three simpler hooks. For each open element it keeps a text buffer and a
 * copy of the element's attributes on two stacks: the final SAX methods push both when a tag
 * opens, append characters to the innermost buffer, and pop both when the tag closes. A nested
 * element therefore gets only its own direct text, while a parent's text around its children stays
 * in the parent's buffer. Subclasses override startElement, currentElement and endElement and pick
 * their work by tag name.
 */
package contato.saxxml;

import java.util.ArrayDeque;
import java.util.Deque;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler with simpler hooks: startElement when a tag opens, currentElement with the text
 * the tag held when it closes, then endElement. Subclasses override the hooks they need.
 */
public class ContatoXMLHandler extends DefaultHandler {

    private final Deque<StringBuilder> texts = new ArrayDeque<>();

    private final Deque<Attributes> attributes = new ArrayDeque<>();

    public void startElement(String name, Attributes attributes) {
    }

    public void currentElement(String name, String value, Attributes attributes) {
    }

    public void endElement(String name) {
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes atts) {
        texts.push(new StringBuilder());
        // The attributes are copied because a SAX parser may reuse its Attributes object once the
        // callback returns; the same copy reaches both startElement and, later, currentElement.
        Attributes copy = new AttributesImpl(atts);
        attributes.push(copy);
        startElement(qName, copy);
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        if (!texts.isEmpty()) {
            texts.peek().append(ch, start, length);
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        // Text is trimmed, so whitespace-only content reads as "". Empty stacks fall back to ""
        // and empty attributes.
        String value = texts.isEmpty() ? "" : texts.pop().toString().trim();
        Attributes atts = attributes.isEmpty() ? new AttributesImpl() : attributes.pop();
        currentElement(qName, value, atts);
        endElement(qName);
    }
}
