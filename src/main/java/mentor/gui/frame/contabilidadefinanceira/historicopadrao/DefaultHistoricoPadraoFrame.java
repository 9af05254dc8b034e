/*
 * Swing panel for choosing a HistoricoPadrao record by code or finder and showing the text it
 * yields, or for typing a free-text complement when no record is chosen. The held record decides
 * the mode. When one is held, processHistorico fills a token table in the left pane and the right
 * pane shows text built by CompHistoricoPadrao from the record and an optional
 * HistoricoPadraoSource. When none is held, the left pane holds an editable complement whose text
 * is copied to the right pane on focus loss. Leaving the code field runs lookupHistoricoPa and the
 * search button runs findHistoricoPadrao; both end in processHistorico, and editing a token cell
 * rebuilds the right pane. Callers read the result through getHistoricoFinal.
 */
package mentor.gui.frame.contabilidadefinanceira.historicopadrao;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.historicopadrao.CompHistoricoPadrao;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.util.Constants;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class DefaultHistoricoPadraoFrame extends JPanel {

    /**
     * Held record; null means free-text mode. lookupHistoricoPa compares against it so the same
     * record is not rebuilt.
     */
    private HistoricoPadrao historico;
    /**
     * Last complement text, saved when the editor loses focus and put back when it gains focus;
     * setHistorico(String, ...) also sets it.
     */
    private String historicoStr;
    /**
     * Token table built on the first getTable call and shared by both processHistorico overloads.
     */
    private ContatoTable table;
    /**
     * Complement editor, null until getTxtHistoricoFinal runs.
     */
    private ContatoTextComponent txtComplementoHistorico;
    private static final TLogger logger = TLogger.get(DefaultHistoricoPadraoFrame.class);
    /**
     * Optional supplier of the object passed to buildHistoricoDinamico; it is read on each
     * processHistorico, so set it before loading a record.
     */
    private HistoricoPadraoSource historicoPadraoSource;

    public DefaultHistoricoPadraoFrame() {
        initComponents();
        // Creates the complement editor and shows it in the left pane; clearHistorico,
        // processHistorico and the block methods use txtComplementoHistorico directly and need it
        // to exist first.
        scrollHistoricoFinal.setViewportView(getTxtHistoricoFinal());
    }

    /**
     * Returns to free-text mode without calling processHistorico: the held record and saved
     * complement are dropped and the text fields emptied, while the token table keeps its rows
     * until the next record is processed but is no longer shown.
     */
    public void clearHistorico() {
        scrollHistoricoFinal.setViewportView(getTxtHistoricoFinal());
        txtComplementoHistorico.setText(Constants.EMPTY);
        txtHistoricoFinal.setText(Constants.EMPTY);
        this.txtDescricaoHistoricoPadrao.clear();
        historico = null;
        historicoStr = null;
        this.txtCodigoHistPadrao.clear();
    }

    public void clearComplementoHistorico() {
        txtComplementoHistorico.setText(Constants.EMPTY);
    }

    public void requestFocusHistorico() {
        getTxtCodigoHistPadrao().requestFocus();
    }

    private void initComponents() {
        contatoLabel4 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        scrollHistoricoFinal = new ContatoScrollPane();
        jScrollPane1 = new JScrollPane();
        txtHistoricoFinal = new ContatoTextComponent();
        contatoPanel1 = new ContatoPanel();
        txtDescricaoHistoricoPadrao = new ContatoTextField();
        lblHistoricoPadronizado = new ContatoLabel();
        lblCodigoHistPadrao = new ContatoLabel();
        txtCodigoHistPadrao = new ContatoLongTextField();
        btnPesquisarHistPadrao = new ContatoSearchButton();

        // The left column (gridx 0) holds the complement editor or the token table, and the right
        // column (gridx 11) holds the read-only final text; both sit below the code row panel at
        // gridy 0.
        setLayout(new GridBagLayout());

        contatoLabel4.setText("Histórico");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel4, gridBagConstraints);

        contatoLabel3.setText("Complemento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        scrollHistoricoFinal.setMinimumSize(new Dimension(250, 130));
        scrollHistoricoFinal.setPreferredSize(new Dimension(250, 130));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(scrollHistoricoFinal, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(250, 130));
        jScrollPane1.setPreferredSize(new Dimension(250, 130));

        // The final text is never typed into; it is filled by buildHistorico, the complement focus
        // handler or setHistoricoFinal.
        txtHistoricoFinal.setEditable(false);
        txtHistoricoFinal.setToolTipText("Histórico Padronizado final");
        txtHistoricoFinal.setColumns(150);
        txtHistoricoFinal.setRows(5);
        jScrollPane1.setViewportView(txtHistoricoFinal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtDescricaoHistoricoPadrao.setToolTipText("Descrição do Histórico Padronizado");
        // Filled by processHistorico with the record description and emptied on reset;
        // complementoHistorico checks it to tell whether a record is shown.
        txtDescricaoHistoricoPadrao.setReadOnly();
        txtDescricaoHistoricoPadrao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtDescricaoHistoricoPadraoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        contatoPanel1.add(txtDescricaoHistoricoPadrao, gridBagConstraints);

        lblHistoricoPadronizado.setText("Histórico Padronizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel1.add(lblHistoricoPadronizado, gridBagConstraints);

        lblCodigoHistPadrao.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigoHistPadrao, gridBagConstraints);

        txtCodigoHistPadrao.setToolTipText("Informe o código do Histórico Padronizado");
        // Leaving the code field runs lookupHistoricoPa, so typing a code and tabbing away loads,
        // keeps or clears the record.
        txtCodigoHistPadrao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoHistPadraoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(txtCodigoHistPadrao, gridBagConstraints);

        btnPesquisarHistPadrao.setToolTipText("Clique para pesquisar um Histórico Padronizado");
        btnPesquisarHistPadrao.setEnabled(true);
        btnPesquisarHistPadrao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarHistPadraoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(btnPesquisarHistPadrao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void lastHistoricoToScreen() {
        if (historico != null) {
            processHistorico();
        }
        txtComplementoHistorico.setText(this.historicoStr);
    }

    private void txtCodigoHistPadraoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoHistPadraoFocusLost
        lookupHistoricoPa();
    }//GEN-LAST:event_txtCodigoHistPadraoFocusLost

    private void btnPesquisarHistPadraoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarHistPadraoActionPerformed
        findHistoricoPadrao();
    }//GEN-LAST:event_btnPesquisarHistPadraoActionPerformed

    private void txtDescricaoHistoricoPadraoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDescricaoHistoricoPadraoActionPerformed
    }//GEN-LAST:event_txtDescricaoHistoricoPadraoActionPerformed

    /**
     * Toggles only the search button; blockUnblockHistorico also covers the code field and both
     * text panes.
     */
    public void blockUnblockBotao(Boolean bor) {
        this.btnPesquisarHistPadrao.setEnabled(bor);
    }

    /**
     * Repeats the lookup only when the description field is non-blank, which after
     * processHistorico means a record is shown; an empty description leaves the panel as it is
     * instead of resetting it.
     */
    public void complementoHistorico() {
        if (this.txtDescricaoHistoricoPadrao.getText() != null && this.txtDescricaoHistoricoPadrao.getText().trim().length() > 0) {
            lookupHistoricoPa();
        }

    }

    /**
     * Runs on focus loss of the code field. A code of null or 0 or less drops the held history and
     * resets the panel to free-text mode through processHistorico. The error is shown whenever the
     * lookup finds no history.
     */
    public void lookupHistoricoPa() {
        if (getTxtCodigoHistPadrao().getLong() != null && getTxtCodigoHistPadrao().getLong() > 0) {
            try {
                HistoricoPadrao h = (HistoricoPadrao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOHistoricoPadrao(), getTxtCodigoHistPadrao().getLong());

                if (h == null) {
                    ContatoDialogsHelper.showError("Histórico Padrão inexistente!");
                }
                // Only a record that ToolMethods.isEquals reports as different from the held one
                // is stored and processed, so looking up the same code again keeps the edited
                // token values.
                if (!ToolMethods.isEquals(h, historico)) {
                    historico = h;
                    processHistorico();
                }
            } catch (ExceptionService e) {
                // A lookup failure is logged and shown; the held record and the panel stay
                // unchanged.
                logger.error(e.getMessage(), e);
                ContatoDialogsHelper.showError("Erros ao pesquisar o Histórico Padrão!");
            }
        } else {
            historico = null;
            processHistorico();
        }
    }

    /**
     * Acts only when the main body panel's state is not 0; otherwise the button does nothing. A
     * chosen record goes through setHistorico with processing, which also refills the code field;
     * closing the finder without a choice leaves everything as it was.
     */
    public void findHistoricoPadrao() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            HistoricoPadrao hist = (HistoricoPadrao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
            if (hist != null) {
                txtDescricaoHistoricoPadrao.setText(hist.getIdentificador().toString());
                txtDescricaoHistoricoPadrao.setText(hist.getDescricao());
                setHistorico(hist, true);
            }
        }
    }

    /**
     * Switches mode by the held record. With one, the left pane shows the token table rebuilt
     * through buildHistorico and the right pane shows the built text. Without one, the fields are
     * reset, the code is set to 0 and the editable complement editor is shown again.
     */
    public void processHistorico() {
        if (getHistorico() != null) {

            ContatoTable tbl = getTable();
            tbl.clear();
            scrollHistoricoFinal.setViewportView(this.table);
            StandardTableModel model = (StandardTableModel) tbl.getModel();

            tbl.setEnabled(true);
            // Each call empties the table first, so the tokens of a previous history are not
            // kept. lookupHistoricoPa skips the call when the history has not changed, so token
            // edits are kept.
            buildHistorico(model, getHistorico());
            // Code and description are refilled from the record, so a finder pick or setHistorico
            // also updates the code row.
            getTxtCodigoHistPadrao().setLong(historico.getIdentificador());
            txtDescricaoHistoricoPadrao.setText(historico.getDescricao());
            this.scrollHistoricoFinal.validate();
            // The complement stays read-only while tokens drive the text.
            txtComplementoHistorico.setEditable(false);
        } else {
            // historicoStr is not cleared here, so the editor's focus handler puts the saved
            // complement back the next time the editor gains focus.
            txtHistoricoFinal.setText(Constants.EMPTY);
            txtComplementoHistorico.setEditable(true);
            txtComplementoHistorico.setForeground(Color.BLACK);
            txtComplementoHistorico.setEnabled(true);
            getTxtCodigoHistPadrao().setLong(0L);
            txtComplementoHistorico.setText(Constants.EMPTY);
            txtDescricaoHistoricoPadrao.clear();
            scrollHistoricoFinal.setViewportView(getTxtHistoricoFinal());
            scrollHistoricoFinal.validate();
        }
    }

    /**
     * Shows the given record without storing it as the held one. Token rows come from
     * ToolString.getReplaceTokens on the description instead of CompHistoricoPadrao, and the right
     * pane gets the raw description rather than built text; the null branch matches the reset in
     * processHistorico().
     */
    public void processHistorico(HistoricoPadrao historicoPadrao) {
        if (historicoPadrao != null) {
            ContatoTable tbl = getTable();
            tbl.clear();
            scrollHistoricoFinal.setViewportView(this.table);
            StandardTableModel model = (StandardTableModel) tbl.getModel();

            tbl.setEnabled(true);
            model.addRows(ToolString.getReplaceTokens(historicoPadrao.getDescricao()));
            txtHistoricoFinal.setText(historicoPadrao.getDescricao());

            this.scrollHistoricoFinal.validate();
            txtComplementoHistorico.setEditable(false);

            getTxtCodigoHistPadrao().setLong(historicoPadrao.getIdentificador());
            txtDescricaoHistoricoPadrao.setText(historicoPadrao.getDescricao());
        } else {
            txtHistoricoFinal.setText(Constants.EMPTY);
            txtComplementoHistorico.setEditable(true);
            txtComplementoHistorico.setForeground(Color.BLACK);
            txtComplementoHistorico.setEnabled(true);
            getTxtCodigoHistPadrao().setLong(0L);
            txtComplementoHistorico.setText(Constants.EMPTY);
            txtDescricaoHistoricoPadrao.clear();
            scrollHistoricoFinal.setViewportView(getTxtHistoricoFinal());
            scrollHistoricoFinal.validate();
        }
    }

    /**
     * Created lazily and shared; processHistorico empties it for each history. Editing a token
     * cell rebuilds the final text from the held history and the current token list, so every
     * edit shows up at once in the right pane.
     */
    public ContatoTable getTable() {
        if (table == null) {
            table = new ContatoTable();
            table.setReadWrite();
            table.setModel(new StringTokenTableModel(new ArrayList()) {
                @Override
                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    // super.setValueAt stores the edited value first, so getObjects already holds
                    // it when the text is rebuilt.
                    buildHistorico(getHistorico(), this.getObjects());

                }

            });
            table.setColumnModel(new StringTokenColumnModel());
        }
        return table;
    }

    /**
     * Despite the name, this returns the complement editor, not txtHistoricoFinal. It is created
     * on the first call only. Losing focus copies the typed text into the final-text area and into
     * historicoStr; gaining focus puts historicoStr back into the editor.
     */
    public JTextComponent getTxtHistoricoFinal() {
        if (txtComplementoHistorico == null) {
            txtComplementoHistorico = new ContatoTextComponent();
            txtComplementoHistorico.putClientProperty("ACCESS", 1);
            txtComplementoHistorico.setEditable(true);
            txtComplementoHistorico.setEnabled(true);
            txtComplementoHistorico.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    String text = txtComplementoHistorico.getText();
                    // Stored before the right pane is set, so focusGained restores what was last
                    // left in the editor; typing "Pago" and tabbing out sets both historicoStr and
                    // the right pane to "Pago".
                    historicoStr = text;
                    txtHistoricoFinal.setText(text);
                }

                @Override
                public void focusGained(FocusEvent e) {
                    txtComplementoHistorico.setText(historicoStr);
                }

            });
        }
        return txtComplementoHistorico;
    }

    public HistoricoPadrao getHistorico() {
        return historico;
    }

    /**
     * With false, the record is stored without touching the screen until the next processHistorico
     * call.
     */
    public void setHistorico(HistoricoPadrao historico, boolean processHistorico) {
        this.historico = historico;
        if (processHistorico) {
            processHistorico();
        }
    }

    /**
     * The complement is set after processHistorico because, with no held record, its reset empties
     * the editor and would wipe the given text.
     */
    public void setHistorico(String historico, boolean processHistorico) {
        this.historicoStr = historico;
        if (processHistorico) {
            processHistorico();
        }
        txtComplementoHistorico.setText(historico);
    }

    /**
     * Returns the right pane text only when the complement is blank, otherwise the complement
     * text. For example, a complement of "  " with "Pago NF 12" on the right gives "Pago NF 12",
     * while a complement of "Ajuste" gives "Ajuste" whatever the right pane holds.
     */
    public String getHistoricoFinal() {
        if(this.txtHistoricoFinal.getText() != null){
            if(txtComplementoHistorico.getText().trim().length() <= 0){
                return this.txtHistoricoFinal.getText();
            }
        }
        return this.txtComplementoHistorico.getText();
    }

    /**
     * The value is overwritten by the next buildHistorico, token edit or complement focus loss.
     */
    public void setHistoricoFinal(String historico) {
        txtHistoricoFinal.setText(historico);             
    }

    public ContatoLongTextField getTxtCodigoHistPadrao() {
        return txtCodigoHistPadrao;
    }

    /**
     * Only the code field becomes read-only; the search button keeps its state.
     */
    public void bloqueiaCodigo(){        
        this.txtCodigoHistPadrao.setReadOnly();
    }
    
    public ContatoButton getBtnPesquisarHistorico() {
        return btnPesquisarHistPadrao;
    }

    public void blockUnblockHistorico(Boolean bor) {
        txtCodigoHistPadrao.setEnabled(bor);
        btnPesquisarHistPadrao.setEnabled(bor);
        scrollHistoricoFinal.setEnabled(bor);
        txtHistoricoFinal.setEnabled(bor);
        txtComplementoHistorico.setEnabled(bor);
    }

    /**
     * Used by processHistorico(). It gets CompHistoricoPadrao from Context on each call, appends
     * its auxiliary tokens to the already cleared model and builds the text. It passes the source
     * object, or null when no HistoricoPadraoSource is set.
     */
    private void buildHistorico(StandardTableModel model, HistoricoPadrao historico) {
        try {
            CompHistoricoPadrao comp = Context.get(CompHistoricoPadrao.class);
            List<StringToken> tokens = comp.getAuxTokens(historico);
            model.addRows(tokens);
            String str = null;
            Object source = null;
            if (historicoPadraoSource != null)
                source = historicoPadraoSource.getSource();            
            str = comp.buildHistoricoDinamico(historico, source);
            txtHistoricoFinal.setText(str);
        } catch (Exception ex) {
            // Any failure is logged and shown; rows added before the failure stay and the right
            // pane keeps its old text.
            logger.error(ex);
            DialogsHelper.showError("Erro ao construir o histórico: " + ex.getMessage());
        }

    }

    /**
     * Runs on each token edit. It rebuilds the text from the held record and the table's current
     * tokens, without the HistoricoPadraoSource object.
     */
    private void buildHistorico(HistoricoPadrao historico, List<StringToken> tokens) {
        try {
            CompHistoricoPadrao comp = Context.get(CompHistoricoPadrao.class);
            txtHistoricoFinal.setText(comp.buildHistoricoDinamico(historico, comp, tokens));
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao construir o histórico: " + ex.getMessage());
        }
    }

    public HistoricoPadraoSource getHistoricoPadraoSource() {
        return historicoPadraoSource;
    }

    public void setHistoricoPadraoSource(HistoricoPadraoSource historicoPadraoSource) {
        this.historicoPadraoSource = historicoPadraoSource;
    }

    /**
     * Implemented by callers to supply the object that buildHistoricoDinamico receives when
     * processHistorico builds a record's text.
     */
    public interface HistoricoPadraoSource {

        public Object getSource();

    }
    private ContatoSearchButton btnPesquisarHistPadrao;

    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigoHistPadrao;
    private ContatoLabel lblHistoricoPadronizado;
    private ContatoScrollPane scrollHistoricoFinal;
    private ContatoLongTextField txtCodigoHistPadrao;
    private ContatoTextField txtDescricaoHistoricoPadrao;
    private ContatoTextComponent txtHistoricoFinal;

}
