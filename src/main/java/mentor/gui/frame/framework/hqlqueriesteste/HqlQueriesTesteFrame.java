/*
 * Runs a query typed by the user against the service obtained from Context and shows the rows in a
 * table built at run time. The execute button passes the text, the HQL/SQL radio choice and the
 * row limit to runHQLAndGetData or runSQLAndGetData. It then reads the "dados" list from the
 * returned map and hands it to constuirTabela, which takes column titles from the first row's keys
 * and cells from each row's values. Any failure goes to the error area as the exception message
 * followed by the whole cause chain with stack frames, and is also logged.
 */
package mentor.gui.frame.framework.hqlqueriesteste;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.querieshqlsql.ServiceQueriesHqlSqlImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mentor.gui.dialogs.DialogsHelper;

/**
 * The panel keeps no state of its own beyond its widgets; each run installs a brand new table
 * model, so nothing from an earlier query survives on screen.
 */
public class HqlQueriesTesteFrame extends javax.swing.JPanel {

    public HqlQueriesTesteFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnExecutar = new contato.swing.ContatoButton();
        rdbHQL = new contato.swing.ContatoRadioButton();
        rdbSQL = new contato.swing.ContatoRadioButton();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtMaxRegistros = new contato.swing.ContatoLongTextField();
        contatoSplitPane2 = new contato.swing.ContatoSplitPane();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        scrollQuerie = new contato.swing.ContatoScrollPane();
        txtQuerie = new contato.swing.ContatoTextArea();
        scrollErro = new contato.swing.ContatoScrollPane();
        txtErros = new contato.swing.ContatoTextArea();
        scrollResultados = new contato.swing.ContatoScrollPane();
        tblResultado = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        btnExecutar.setText("Executar");
        btnExecutar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExecutarActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(btnExecutar, gridBagConstraints);

        buttonGroup1.add(rdbHQL);
        rdbHQL.setSelected(true);
        rdbHQL.setText("HQL");
        contatoPanel1.add(rdbHQL, new java.awt.GridBagConstraints());

        buttonGroup1.add(rdbSQL);
        rdbSQL.setText("SQL");
        contatoPanel1.add(rdbSQL, new java.awt.GridBagConstraints());

        contatoLabel1.setText("Max. Registros");
        contatoPanel1.add(contatoLabel1, new java.awt.GridBagConstraints());

        txtMaxRegistros.setText("100");
        contatoPanel1.add(txtMaxRegistros, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(contatoPanel1, gridBagConstraints);

        contatoSplitPane2.setDividerLocation(700);
        contatoSplitPane2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        contatoSplitPane1.setDividerLocation(700);

        txtQuerie.setColumns(20);
        txtQuerie.setLineWrap(true);
        txtQuerie.setRows(5);
        scrollQuerie.setViewportView(txtQuerie);

        contatoSplitPane1.setLeftComponent(scrollQuerie);

        txtErros.setColumns(20);
        txtErros.setLineWrap(true);
        txtErros.setRows(5);
        scrollErro.setViewportView(txtErros);

        contatoSplitPane1.setRightComponent(scrollErro);

        contatoSplitPane2.setLeftComponent(contatoSplitPane1);

        // This four-column placeholder is only visible until the first run, because constuirTabela
        // always replaces the model.
        tblResultado.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollResultados.setViewportView(tblResultado);

        contatoSplitPane2.setRightComponent(scrollResultados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnExecutarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExecutarActionPerformed
        btnExecutarActionPerformed();
    }//GEN-LAST:event_btnExecutarActionPerformed

    private void btnExecutarActionPerformed() {
        // A null, empty or whitespace-only query never reaches the service; the user gets an error
        // dialog instead.
        if (txtQuerie.getText() != null && txtQuerie.getText().trim().length() > 0) {
            try {
                Map<String, Object> result = null;
                if (rdbHQL.isSelected()) {
                    // The row limit is read from the long field, which starts at "100", and
                    // narrowed with intValue; any exception from the field or the service falls to
                    // the catch below.
                    result = Context.get(ServiceQueriesHqlSqlImpl.class).runHQLAndGetData(txtQuerie.getText(), txtMaxRegistros.getLong().intValue(), new HashMap<String, Object>());
                } else {
                    result = Context.get(ServiceQueriesHqlSqlImpl.class).runSQLAndGetData(txtQuerie.getText(), txtMaxRegistros.getLong().intValue(), new HashMap<String, Object>());
                }
                // The rows are expected under the key "dados" as a List whose elements are
                // HashMaps, one per row, whose keys become the column titles.
                List dados = (List) result.get("dados");
                // The error area must be cleared before building the table, because constuirTabela
                // writes its no-results message there and clearing afterwards would erase it.
                txtErros.setText("");
                constuirTabela(dados);
            } catch (Exception ex) {
                // The top message appears first and then again at the start of the chained trace
                // built by getMessageErro.
                txtErros.setText(ex.getMessage() + "\n" + getMessageErro(ex));
                TLogger.get(getClass()).error(ex);
            }
        } else {
            DialogsHelper.showError("Primeiro, informe a querie.");
        }
    }

    private void constuirTabela(List result) {
        if ((result != null) && (!result.isEmpty())) {
            // Column titles come from the first row only, so every row is expected to carry the
            // same keys as that row.
            HashMap h = (HashMap) result.get(0);
            tblResultado.setModel(new javax.swing.table.DefaultTableModel(getObjects(result), getTitleTable(h)));
        } else {
            // An empty model drops the previous result, so a query that returns nothing does not
            // leave old rows on screen.
            tblResultado.setModel(new javax.swing.table.DefaultTableModel());
            txtErros.setText("Nenhum resultado encontrado.");
        }
    }

    private Object[] getTitleTable(HashMap h) {
        Set s = h.keySet();
        return s.toArray();
    }

    /**
     * Sizes the array from the row count and the first row's entry count, then fills each row from
     * its own entries in iteration order. For rows {id=1, nome=A} and {id=2, nome=B} it returns a
     * 2x2 array whose cells line up with getTitleTable's titles as long as both maps iterate their
     * keys in the same order.
     */
    private Object[][] getObjects(List result) {
        HashMap teste = (HashMap) result.get(0);
        Object[][] ob = new Object[result.size()][teste.size()];
        for (int i = 0; i < result.size(); i++) {
            HashMap aux = (HashMap) result.get(i);
            int j = 0;
            Set entries = aux.entrySet();
            for (Object a : entries) {
                // Stores the value of each Map.Entry, so each cell renders only the column value.
                ob[i][j] = ((Map.Entry) a).getValue();
                j++;
            }
        }
        return ob;
    }

    /**
     * Recurses down the cause chain: appends this throwable's message, then one line per stack
     * frame, then the text for its cause, ending when the cause is null and an empty string is
     * returned. The message gets no newline, so the first frame follows it on the same line.
     */
    private String getMessageErro(Throwable t) {
        StringBuilder db = new StringBuilder();
        if (t == null) {
            return "";
        }
        db.append(t.getMessage());
        StackTraceElement[] stackTrace = t.getStackTrace();
        for (StackTraceElement s : stackTrace) {
            db.append(s.toString()).append("\n");
        }
        db.append(getMessageErro(t.getCause()));
        return db.toString();
    }
    // Variables declaration//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnExecutar;
    private javax.swing.ButtonGroup buttonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoSplitPane contatoSplitPane2;
    private contato.swing.ContatoRadioButton rdbHQL;
    private contato.swing.ContatoRadioButton rdbSQL;
    private contato.swing.ContatoScrollPane scrollErro;
    private contato.swing.ContatoScrollPane scrollQuerie;
    private contato.swing.ContatoScrollPane scrollResultados;
    private contato.swing.ContatoTable tblResultado;
    private contato.swing.ContatoTextArea txtErros;
    private contato.swing.ContatoLongTextField txtMaxRegistros;
    private contato.swing.ContatoTextArea txtQuerie;
    // End of variables declaration//GEN-END:variables
}
