/*
 * Shows a list of recipients whose rows may be plain String addresses or Email.Destinatario
 * objects. getValueAt turns each row into address text and passes it through refina, which strips
 * every ';'. A row of any other type displays as an empty string. Cells are read-only, but
 * setValueAt can still replace a whole row object.
 */
package mentor.gui.frame.marketing.email.model;

import com.touchcomp.basementortools.tools.email.Email;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DestEmailTableModel extends StandardTableModel {

    public DestEmailTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object object = getObject(rowIndex);
        String emailTexto = "";
        if (object instanceof String) {
            emailTexto = (String) object;
        } else if (object instanceof Email.Destinatario) {
            Email.Destinatario d = (Email.Destinatario) object;
            emailTexto = d.getDestinatario();
        }
        return refina(emailTexto);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Replaces the whole row object at rowIndex with aValue, whatever the column, and keeps
        // the list order by inserting at the same position.
        getObjects().remove(rowIndex);
        getObjects().add(rowIndex, aValue);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    /**
     * Remove os caracteres ';' do endereço.
     */
    private String refina(String email) {
        char[] ch = email.toCharArray();
        String r = "";
        for (int i = 0; i < ch.length; i++) {
            char current = ch[i];
            if (current == ';') {
                r += "";
            } else {
                r += current;
            }
        }
        return r;
    }
}
