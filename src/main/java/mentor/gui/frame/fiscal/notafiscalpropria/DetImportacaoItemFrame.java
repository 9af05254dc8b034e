/*
 * Edits one DetImportacaoItem in a Swing form built on BasePanel, with an editable table of
 * AdicoesImportacao rows beneath the header fields. afterShow must fill the UF and
 * via-de-transporte combos from the database first, because currentObjectToScreen and the process
 * loader select entries out of those combos. Going to the screen, currentObjectToScreen copies the
 * record into the widgets. Coming back, screenToCurrentObject builds a brand new record from them,
 * and isValidBeforeSave checks that record field by field in a fixed order. The process button
 * fills most fields from a chosen ProcessoImportacao and can push its observations into an
 * observations panel shared with the caller.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.AdicoesImportacao;
import com.touchcomp.basementor.model.vo.DetImportacaoItem;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.ObservacaoProcessoImportacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcessoImportacao;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ViaTransporteDetImportacaoItem;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.AdicoesImpColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.AdicoesImpTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * The record being edited lives in the inherited currentObject; the screen-transfer methods below
 * read it or replace it.
 */
public class DetImportacaoItemFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private static final TLogger logger = TLogger.get(DetImportacaoItemFrame.class);
    /**
     * Observations panel handed in by the caller through setPnlObservacaoEstnota; it stays null
     * until set, and carregarProcessoImportacao is its only reader here.
     */
    private ObservacaoNotaFiscalPropriaFrame pnlObservacaoEstnota = null;
    /**
     * Stored through its setter and returned by its getter; no other method in this class reads
     * it.
     */
    private NotaFiscalPropriaFrame notaFiscalPropriaFrame = null;

    public DetImportacaoItemFrame() {
        // initComponents must run first so that every widget field is non-null before the lines
        // below configure it.
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        // Replaces the placeholder DefaultTableModel that initComponents installs, so rows are
        // AdicoesImportacao objects handled by AdicoesImpTableModel.
        tblAdicoes.setModel(new AdicoesImpTableModel(null));
        tblAdicoes.setColumnModel(new AdicoesImpColumnModel());
        tblAdicoes.setReadWrite();

        // Adds a "Pesquisar" button to column 6 of the adições table; it has to come after the
        // model is set, because the next line registers that model as the listener.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblAdicoes, 6, "Pesquisar");
        // The cast only succeeds while AdicoesImpTableModel implements
        // ContatoButtonColumnListener; swapping in another model without that interface makes this
        // constructor throw ClassCastException.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblAdicoes.getModel());

        txtLocalDesembaraco.setColuns(60);
        txtNrDocImportacao.setColuns(15);

        // Both person finders search through the Pessoa DAO, so any Pessoa can be chosen as
        // adquirente or exportador; the rules on them are applied only in isValidBeforeSave.
        pnlPessoaAdquirente.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPessoaAdquirente.getLblCustom().setText("Pessoa Adquirente / Encomendante");

        pnlPessoaExportador.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPessoaExportador.getLblCustom().setText("Pessoa Exportador");

    }

    /**
     * Builds the GridBagLayout: toolbar in row 0, identifier in rows 1-2, document number, local
     * and process button in rows 3-4, dates in rows 5-6, UF, via and AFRMM in rows 8-9, the
     * intermediation radio panel in row 11, the two person finders in rows 13-14, the add and
     * remove buttons in row 15 and the table in row 16.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        bntGroupIntermedio = new ContatoButtonGroup();
        pnlPessoaAdquirente = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtNrDocImportacao = new contato.swing.ContatoTextField();
        txtDataRegImportacao = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        cmbUFDesembaraco = new contato.swing.ContatoComboBox();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataDesembaraco = new contato.swing.ContatoDateTextField();
        jScrollPane1 = new JScrollPane();
        tblAdicoes = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        btnRemoverAdicao = new contato.swing.ContatoDeleteButton();
        btnAdicionarAdicao = new contato.swing.ContatoNewButton();
        contatoToolbarItens1 = new contato.swing.ContatoToolbarItens();
        txtLocalDesembaraco = new contato.swing.ContatoTextField();
        contatoLabel8 = new contato.swing.ContatoLabel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        cmbViaTransporte = new contato.swing.ContatoComboBox();
        txtValorAFRMM = new contato.swing.ContatoDoubleTextField();
        contatoLabel10 = new contato.swing.ContatoLabel();
        pnlPessoaExportador = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel3 = new contato.swing.ContatoPanel();
        rdbImpContaPropria = new contato.swing.ContatoRadioButton();
        rdbImpContaOrdem = new contato.swing.ContatoRadioButton();
        rdbImpEncomenda = new contato.swing.ContatoRadioButton();
        btnCarregarProcesso = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 54;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlPessoaAdquirente, gridBagConstraints);

        contatoLabel1.setText("Identificador");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Nr. Doc. Importação");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNrDocImportacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataRegImportacao, gridBagConstraints);

        contatoLabel3.setText("Data Reg. Importacao");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("UF Desembaraço");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        cmbUFDesembaraco.setMinimumSize(new java.awt.Dimension(75, 20));
        cmbUFDesembaraco.setPreferredSize(new java.awt.Dimension(75, 20));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbUFDesembaraco, gridBagConstraints);

        contatoLabel5.setText("Data Desembaraço");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataDesembaraco, gridBagConstraints);

        // Placeholder model with four empty rows; the constructor overwrites it right after
        // initComponents returns.
        tblAdicoes.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblAdicoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 57;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The table's scroll pane is the only component with non-zero weights and fill BOTH, so it
        // takes all extra space when the panel is resized.
        add(jScrollPane1, gridBagConstraints);

        btnRemoverAdicao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverAdicaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnRemoverAdicao, gridBagConstraints);

        btnAdicionarAdicao.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarAdicao.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarAdicao.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAdicionarAdicao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarAdicaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnAdicionarAdicao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 57;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 47;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtLocalDesembaraco, gridBagConstraints);

        contatoLabel8.setText("Local Desembaraço");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Valor AFRMM");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        cmbViaTransporte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbViaTransporteActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbViaTransporte, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtValorAFRMM, gridBagConstraints);

        contatoLabel10.setText("Via Transporte da Declaração de Importação");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 54;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(pnlPessoaExportador, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Importação por:"));

        // The three radio buttons share one group, so at most one intermediation type can be
        // selected; getTipoIntermedio maps that selection to 1, 2 or 3.
        bntGroupIntermedio.add(rdbImpContaPropria);
        rdbImpContaPropria.setText("Conta Própria");
        contatoPanel3.add(rdbImpContaPropria, new java.awt.GridBagConstraints());

        bntGroupIntermedio.add(rdbImpContaOrdem);
        rdbImpContaOrdem.setText("Conta e Ordem");
        contatoPanel3.add(rdbImpContaOrdem, new java.awt.GridBagConstraints());

        bntGroupIntermedio.add(rdbImpEncomenda);
        rdbImpEncomenda.setText("Encomenda");
        contatoPanel3.add(rdbImpEncomenda, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 48;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        // The button icon comes from the shared image provider.
        btnCarregarProcesso.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarProcesso.setText("Carregar Processo Importação");
        btnCarregarProcesso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCarregarProcessoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 27;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 11, 0, 10);
        add(btnCarregarProcesso, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Swing handlers from here down only forward to the no-argument methods that hold the logic.
     */
    private void btnAdicionarAdicaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarAdicaoActionPerformed
        btnAdicionarAdicaoActionPerformed();
    }//GEN-LAST:event_btnAdicionarAdicaoActionPerformed

    private void btnRemoverAdicaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverAdicaoActionPerformed
        btnRemoverAdicaoActionPerformed();
    }//GEN-LAST:event_btnRemoverAdicaoActionPerformed

    private void cmbViaTransporteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbViaTransporteActionPerformed
        cmbViaTransporteActionPerformed();
    }//GEN-LAST:event_cmbViaTransporteActionPerformed

    /**
     * Loads a ProcessoImportacao into the form; see carregarProcessoImportacao.
     */
    private void btnCarregarProcessoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCarregarProcessoActionPerformed
        carregarProcessoImportacao();
    }//GEN-LAST:event_btnCarregarProcessoActionPerformed

    @Override
    public void currentObjectToScreen() {
        DetImportacaoItem vo = ((DetImportacaoItem) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNrDocImportacao.setText(vo.getNumDocImportacao());
            txtLocalDesembaraco.setText(vo.getLocalDesembaraco());
            txtDataDesembaraco.setCurrentDate(vo.getDataDesembaraco());
            txtDataRegImportacao.setCurrentDate(vo.getDataRegDocImp());
            // Matches the stored UF sigla against the UF entities in the combo; with no match the
            // selection is left unchanged, and the loop does not break, so the last matching index
            // wins. The items must have been loaded by afterShow first.
            for (int i = 0; i < cmbUFDesembaraco.getItemCount(); i++) {
                if (((UnidadeFederativa) cmbUFDesembaraco.getItemAt(i)).getSigla().equals(vo.getUfDesembaraco())) {
                    cmbUFDesembaraco.setSelectedIndex(i);
                }
            }
            // Adds the record's adições to the table rows.
            tblAdicoes.addRows(vo.getAdicoesImportacao(), false);
            // The via is selected before AFRMM is filled; if selecting it fires the via listener,
            // a non-maritime via clears the AFRMM field, and the next line then sets the stored
            // value anyway.
            cmbViaTransporte.setSelectedItem(vo.getViaTransporteDetImportacaoItem());
            txtValorAFRMM.setDouble(vo.getValorAFRMM());
            pnlPessoaAdquirente.setCurrentObject(vo.getAdquirenteEncomendante());
            pnlPessoaAdquirente.currentObjectToScreen();
            pnlPessoaExportador.setCurrentObject(vo.getExportador());
            pnlPessoaExportador.currentObjectToScreen();
            // With a null tipoIntermedio no radio button is touched. Code 1 selects conta própria,
            // 2 selects conta e ordem, and any other value, 3 included, selects encomenda.
            if (vo.getTipoIntermedio() != null) {
                if (vo.getTipoIntermedio().equals((short) 1)) {
                    rdbImpContaPropria.setSelected(true);
                } else if (vo.getTipoIntermedio().equals((short) 2)) {
                    rdbImpContaOrdem.setSelected(true);
                } else {
                    rdbImpEncomenda.setSelected(true);
                }
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always a new instance, so any DetImportacaoItem property this method does not set keeps
        // the default of the no-argument constructor rather than the value of the record that was
        // loaded.
        DetImportacaoItem vo = new DetImportacaoItem();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setLocalDesembaraco(txtLocalDesembaraco.getText());
        // getAdicoes points every table row back at this new vo before the list is stored.
        vo.setAdicoesImportacao(getAdicoes(vo));
        vo.setDataDesembaraco(txtDataDesembaraco.getCurrentDate());
        vo.setDataRegDocImp(txtDataRegImportacao.getCurrentDate());
        vo.setNumDocImportacao(txtNrDocImportacao.getText());
        // Only the UF sigla string is stored; it becomes null when no UF is selected, which
        // isValidBeforeSave then rejects.
        vo.setUfDesembaraco(cmbUFDesembaraco.getSelectedItem() != null ? ((UnidadeFederativa) cmbUFDesembaraco.getSelectedItem()).getSigla() : null);
        vo.setViaTransporteDetImportacaoItem((ViaTransporteDetImportacaoItem) cmbViaTransporte.getSelectedItem());
        vo.setValorAFRMM(txtValorAFRMM.getDouble());
        // Null when no radio button is selected.
        vo.setTipoIntermedio(getTipoIntermedio());
        vo.setAdquirenteEncomendante((Pessoa) pnlPessoaAdquirente.getCurrentObject());
        vo.setExportador((Pessoa) pnlPessoaExportador.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // DAO used by the BasePanel lifecycle for this entity.
        return DAOFactory.getInstance().getDetImportacaoItemDAO();
    }

    @Override
    public void getFirstFocus() {
        txtNrDocImportacao.requestFocus();
    }

    private void btnAdicionarAdicaoActionPerformed() {
        // New rows start with a discount of 0.0; the row's other fields are left at their defaults
        // for the user to fill in.
        AdicoesImportacao a = new AdicoesImportacao();
        a.setValorDesconto(0.0);
        tblAdicoes.addRow(a);
    }

    private void btnRemoverAdicaoActionPerformed() {
        // Removes every selected row from the table model; rows removed here are also absent from
        // the list screenToCurrentObject builds next.
        tblAdicoes.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List uf = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            if (uf == null || uf.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre as UF's");
            }
            // The combo holds UnidadeFederativa entities; currentObjectToScreen and
            // screenToCurrentObject convert between them and the sigla string stored on the
            // record.
            this.cmbUFDesembaraco.setModel(new DefaultComboBoxModel(uf.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UF's." + ex.getMessage());
        }
        try {
            List<ViaTransporteDetImportacaoItem> viasTransporte = (List<ViaTransporteDetImportacaoItem>) Service.simpleFindAll(DAOFactory.getInstance().getDAOViaTransporteDetImportacaoItem());
            if (viasTransporte == null || viasTransporte.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre as Vias de Transporte da Declaração de Importação. Entre em contato com o suporte técnico.");
            }
            // The combo holds ViaTransporteDetImportacaoItem entities, compared by their codigo in
            // the via listener and in validation.
            this.cmbViaTransporte.setModel(new DefaultComboBoxModel(viasTransporte.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UF's." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        DetImportacaoItem vo = (DetImportacaoItem) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getNumDocImportacao());
        if (!retValue) {
            DialogsHelper.showError("Número Documento Importação é obrigatório.");
            txtNrDocImportacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getLocalDesembaraco());
        if (!retValue) {
            DialogsHelper.showError("Local Desembaraço é obrigatório.");
            txtLocalDesembaraco.requestFocus();
            return false;
        }
        // The date is checked with validateRequired, the same helper the text fields use.
        retValue = TextValidation.validateRequired(vo.getDataRegDocImp());
        if (!retValue) {
            DialogsHelper.showError("Data do Registro do Documento de Importação é obrigatório.");
            txtDataRegImportacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUfDesembaraco());
        if (!retValue) {
            DialogsHelper.showError("UF de Desembaraço é obrigatório.");
            cmbUFDesembaraco.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataDesembaraco());
        if (!retValue) {
            DialogsHelper.showError("Data de Desembaraço é obrigatório.");
            txtDataDesembaraco.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getViaTransporteDetImportacaoItem());
        if (!retValue) {
            DialogsHelper.showError("Via  de Transporte da Declaração de Importação é obrigatório.");
            // Focus goes to the via de transporte combo the message is about.
            cmbViaTransporte.requestFocus();
            return false;
        }
        // código "1" = via de transporte marítima
        if (vo.getViaTransporteDetImportacaoItem().getCodigo().equals("1")) {
            // Only a maritime via requires AFRMM. Example: via codigo "1" with AFRMM null or 0.0
            // fails here, while any other via skips the check even when AFRMM is 0.
            if (vo.getValorAFRMM() == null || (vo.getValorAFRMM() != null && vo.getValorAFRMM() == 0.0000)) {
                DialogsHelper.showError("Valor de AFRMM é obrigatório quando a Via de Transporte for Marítima.");
                txtValorAFRMM.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getTipoIntermedio());
        if (!retValue) {
            DialogsHelper.showError("Tipo de Importação é obrigatório.");
            rdbImpContaPropria.requestFocus();
            return false;
        }
        // Conta e ordem (2) and encomenda (3) require an adquirente; conta própria (1) accepts
        // none.
        if ((vo.getTipoIntermedio().equals((short) 2)
                || vo.getTipoIntermedio().equals((short) 3))
                && vo.getAdquirenteEncomendante() == null) {
            DialogsHelper.showError("Pessoa Adquirente/Encomendante é obrigatório quando a importação for por Conta e Ordem ou por Encomenda!");
            pnlPessoaAdquirente.requestFocus();
            return false;
        }
        // Any adquirente, whatever the type, must be in Brazil. The check walks endereço, cidade,
        // UF and país, so each link in that chain must be present on the Pessoa.
        if (vo.getAdquirenteEncomendante() != null) {
            // "1058" = código IBGE do Brasil
            if (!vo.getAdquirenteEncomendante().getEndereco().getCidade().getUf().getPais().getCodIbge().equals("1058")) {
                DialogsHelper.showError("Pessoa Adquirente/Encomendante deve ter endereço no Brasil!");
                pnlPessoaAdquirente.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getExportador());
        if (!retValue) {
            DialogsHelper.showError("Pessoa Exportadora é obrigatório.");
            pnlPessoaExportador.requestFocus();
            return false;
        }
        // At least one adição row is required.
        retValue = vo.getAdicoesImportacao() != null && !vo.getAdicoesImportacao().isEmpty();
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos uma adição de importação.");
            return false;
        }
        // Every row needs an adição number, a sequence number and a fabricante. The error does not
        // say which row failed, and the focus is not moved.
        for (Object o : vo.getAdicoesImportacao()) {
            AdicoesImportacao a = (AdicoesImportacao) o;
            retValue = TextValidation.validateRequired(a.getNrDaAdicao());
            if (!retValue) {
                DialogsHelper.showError("Nr. da Adição é obrigatório para as Adições.");
                return false;
            }

            retValue = TextValidation.validateRequired(a.getNrSeqDaAdicao());
            if (!retValue) {
                DialogsHelper.showError("Nr. da Adição sequencial é obrigatório para as Adições.");
                return false;
            }

            retValue = TextValidation.validateRequired(a.getFabricante());
            if (!retValue) {
                DialogsHelper.showError("Pessoa Fabricante é obrigatório para as Adições.");
                return false;
            }
        }
        // Reaching this line means every row passed, so retValue is true here.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Sets each row's back-reference to the record being built, then returns the table's object
     * list. Example: two rows in the table and a new vo give two rows that both point to that vo.
     */
    private List<AdicoesImportacao> getAdicoes(DetImportacaoItem d) {
        for (Object o : tblAdicoes.getObjects()) {
            AdicoesImportacao a = (AdicoesImportacao) o;
            // Each row gets the new vo as its parent; without this the rows would keep pointing to
            // the record they were loaded with.
            a.setDetImportacaoItem(d);
        }
        return tblAdicoes.getObjects();
    }

    // 1 = conta própria, 2 = conta e ordem, 3 = encomenda
    private Short getTipoIntermedio() {
        // The checks run in button order and the group allows one selection, so at most one branch
        // matches; with no selection the result is null.
        if (rdbImpContaPropria.isSelected()) {
            return (short) 1;
        } else if (rdbImpContaOrdem.isSelected()) {
            return (short) 2;
        } else if (rdbImpEncomenda.isSelected()) {
            return (short) 3;
        }
        return null;
    }

    @Override
    public void clearScreen() {
        // super.clearScreen is called first; the two person finders are then cleared by their own
        // clear method.
        super.clearScreen();
        pnlPessoaAdquirente.clear();
        pnlPessoaExportador.clear();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // A new record opens with AFRMM read-only; choosing a maritime via in the combo enables it
        // again.
        txtValorAFRMM.setReadOnly();
    }

    /**
     * Enables AFRMM only for via codigo "1". Any other via, or no selection, disables the field
     * and clears it, so no stale value carries over into the next save.
     */
    private void cmbViaTransporteActionPerformed() {
        ViaTransporteDetImportacaoItem v = (ViaTransporteDetImportacaoItem) cmbViaTransporte.getSelectedItem();
        if (v != null && v.getCodigo().equals("1")) {
            txtValorAFRMM.setEnabled(true);
        } else {
            txtValorAFRMM.setEnabled(false);
            txtValorAFRMM.clear();
        }
    }

    private void carregarProcessoImportacao() {
        // The user picks a process in a finder dialog; when nothing comes back, the method returns
        // before any field is changed.
        ProcessoImportacao processo = (ProcessoImportacao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOProcessoImportacao());
        if (processo == null) {
            return;
        }
        // The exportador is the Pessoa of the process's fornecedor unit, or null when the process
        // has no unit, in which case the exporter finder is emptied.
        Pessoa pessoaFornecedor = (processo.getUnidadeFatFornecedor() != null) ? processo.getUnidadeFatFornecedor().getFornecedor().getPessoa() : null;
        txtNrDocImportacao.setText(processo.getNrDI());
        txtLocalDesembaraco.setText(processo.getDesembaracoAduaneiro());
        txtDataDesembaraco.setCurrentDate(processo.getDataRegistroDI());
        // Both date fields get the process's DI registration date.
        txtDataRegImportacao.setCurrentDate(processo.getDataRegistroDI());
        cmbUFDesembaraco.setSelectedItem(processo.getUf());
        // The via is set to the record getViaTransporteMaritima loads, then AFRMM is filled from
        // the process. This order keeps the via listener from clearing the value just loaded.
        cmbViaTransporte.setSelectedItem(getViaTransporteMaritima());
        txtValorAFRMM.setDouble(processo.getValorFRMM());
        // The adquirente becomes the Pessoa of the logged-in company, and the type becomes conta
        // própria to match.
        pnlPessoaAdquirente.setCurrentObject(StaticObjects.getLogedEmpresa().getPessoa());
        pnlPessoaAdquirente.currentObjectToScreen();
        pnlPessoaExportador.setCurrentObject(pessoaFornecedor);
        pnlPessoaExportador.currentObjectToScreen();
        rdbImpContaPropria.setSelected(true);
        List<ObservacaoNotaPropria> observacaoNota = new ArrayList<>();
        // Each observation of the process is copied into a new ObservacaoNotaPropria holding the
        // same conteudo and obsFaturamento. When the panel already has observations, one is
        // skipped if an existing entry has an equal obsFaturamento. Two process observations with
        // the same obsFaturamento are not compared with each other, so both get copied.
        for (ObservacaoProcessoImportacao obsImp : processo.getObservacaoProcessoImportacao()) {
            boolean flag = true;
            if (this.getPnlObservacaoEstnota() != null && this.getPnlObservacaoEstnota().getList() != null && !this.getPnlObservacaoEstnota().getList().isEmpty()) {
                for (Object o : this.getPnlObservacaoEstnota().getList()) {
                    ObservacaoNotaPropria obsNota = (ObservacaoNotaPropria) o;
                    if (obsImp.getObsFaturamento().equals(obsNota.getObsFaturamento())) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    ObservacaoNotaPropria obs = new ObservacaoNotaPropria();
                    obs.setConteudo(obsImp.getConteudo());
                    obs.setObsFaturamento(obsImp.getObsFaturamento());
                    // observacaoNota is new for each load, so only observations from this load
                    // are appended.
                    observacaoNota.add(obs);
                }
            } else {
                ObservacaoNotaPropria obs = new ObservacaoNotaPropria();
                obs.setConteudo(obsImp.getConteudo());
                obs.setObsFaturamento(obsImp.getObsFaturamento());
                observacaoNota.add(obs);
            }
        }
        // Without a panel the copied observations are discarded. With one, its list
        // is assumed non-null here, although the loop above checked for null.
        if (this.getPnlObservacaoEstnota() != null) {
            // The copies are added to the panel's own list, then the panel is told to go to its
            // first entry.
            this.getPnlObservacaoEstnota().getList().addAll(observacaoNota);
            this.getPnlObservacaoEstnota().getCurrentObject();
            this.getPnlObservacaoEstnota().first();
        }

    }

    /**
     * Looks up the via with primary key 1. On a service error it logs, shows an info dialog and
     * returns null, and the caller passes that null to the combo unchanged.
     */
    private ViaTransporteDetImportacaoItem getViaTransporteMaritima() {
        try {
            return (ViaTransporteDetImportacaoItem) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOViaTransporteDetImportacaoItem(), 1L);
        } catch (ExceptionService ex) {
            logger.error(ex, ex.getCause());
            DialogsHelper.showInfo("Erro ao carregar Via Transporte Maritima!");
        }
        return null;
    }

    /**
     * Accessors for the observations panel; carregarProcessoImportacao reads it through this
     * getter each time it needs it.
     */
    public ObservacaoNotaFiscalPropriaFrame getPnlObservacaoEstnota() {
        return pnlObservacaoEstnota;
    }

    public void setPnlObservacaoEstnota(ObservacaoNotaFiscalPropriaFrame pnlObservacaoEstnota) {
        this.pnlObservacaoEstnota = pnlObservacaoEstnota;
    }

    public NotaFiscalPropriaFrame getNotaFiscalPropriaFrame() {
        return notaFiscalPropriaFrame;
    }

    /**
     * Stores the reference; nothing in this class reads it except the getter.
     */
    public void setNotaFiscalPropriaFrame(NotaFiscalPropriaFrame notaFiscalPropriaFrame) {
        this.notaFiscalPropriaFrame = notaFiscalPropriaFrame;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup bntGroupIntermedio;
    private contato.swing.ContatoNewButton btnAdicionarAdicao;
    private contato.swing.ContatoButton btnCarregarProcesso;
    private contato.swing.ContatoDeleteButton btnRemoverAdicao;
    private contato.swing.ContatoComboBox cmbUFDesembaraco;
    private contato.swing.ContatoComboBox cmbViaTransporte;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPessoaAdquirente;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPessoaExportador;
    private contato.swing.ContatoRadioButton rdbImpContaOrdem;
    private contato.swing.ContatoRadioButton rdbImpContaPropria;
    private contato.swing.ContatoRadioButton rdbImpEncomenda;
    /**
     * The table's rows are AdicoesImportacao objects once the constructor has swapped in
     * AdicoesImpTableModel.
     */
    private contato.swing.ContatoTable tblAdicoes;
    private contato.swing.ContatoDateTextField txtDataDesembaraco;
    private contato.swing.ContatoDateTextField txtDataRegImportacao;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextField txtLocalDesembaraco;
    private contato.swing.ContatoTextField txtNrDocImportacao;
    /**
     * Enabled or disabled by the via listener, and made read-only by newAction.
     */
    private contato.swing.ContatoDoubleTextField txtValorAFRMM;
    // End of variables declaration//GEN-END:variables
}
