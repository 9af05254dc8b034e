/*
 * Swing editing screen for an Fcont batch (LoteFcont), built on BasePanel, which moves data
 * between the form and the current object through currentObjectToScreen and screenToCurrentObject.
 * The user links an accounting batch (LoteContabil) either by typing its number and leaving the
 * field or through a finder dialog. findLoteContabil then copies the batch's date, locks the date
 * field and calls gerarLancamentos, which turns each of the batch's Lancamento records into a
 * LancamentoFcont in the child LancamentoFcontFrame panel. gerarLancamentos first checks each
 * record's accounts with validarPlanoContaSped. The fields loteContabil and dataAtualizacao carry
 * state between loading, searching and saving. afterShow must find at least one
 * TipoLancamentoFcont, or the screen refuses to open.
 */
package mentor.gui.frame.contabilidadefinanceira.fcont;

import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoFcont;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFcont;
import com.touchcomp.basementor.model.vo.TipoLancamentoFcont;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.border.TitledBorder;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.LoteContabilService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class LoteFcontFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Accounting batch currently linked to the screen. currentObjectToScreen and findLoteContabil
     * set it, clearScreen and a failed account check reset it to null, and screenToCurrentObject
     * copies it into the saved object, so a loaded link survives a save without a new search.
     */
    private LoteContabil loteContabil;
    private static final TLogger logger = TLogger.get(LoteFcontFrame.class);
    /**
     * Kept from the loaded object because screenToCurrentObject builds a brand-new LoteFcont and
     * would otherwise lose this value; clearScreen sets it back to null for new records.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first, because initEvents and the setLoteFcontFrame call use the
     * components it creates; the child panel gets a back-reference to this screen.
     */
    public LoteFcontFrame() {
        initComponents();
        initEvents();
        pnlLancamentos.setLoteFcontFrame(this);
    }

    /**
     * Leaving the batch-number field triggers a lookup by number, and the search button opens the
     * finder; both end in findLoteContabil.
     */
    public void initEvents() {
        txtLoteContabil.addFocusListener(this);
        btnPesquisarLoteContabil.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        cmbTipoLancamento = new ContatoComboBox();
        lblValorLancamento = new ContatoLabel();
        txtValorLote = new ContatoDoubleTextField();
        txtDataLote = new ContatoDateTextField();
        lblLote1 = new ContatoLabel();
        txtLoteFcont = new ContatoLongTextField();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarLoteContabil = new ContatoButton();
        txtLoteContabil = new ContatoLongTextField();
        lblDataLoteLancamento = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        pnlLancamentos = new LancamentoFcontFrame();
        txtIdentificador = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 150, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(600, 500));
        contatoTabbedPane1.setPreferredSize(new Dimension(600, 500));

        contatoLabel1.setText("Tipo de Lançamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        // afterShow replaces this model with the TipoLancamentoFcont records loaded from the
        // database before the screen is used.
        cmbTipoLancamento.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbTipoLancamento.setMinimumSize(new Dimension(350, 20));
        cmbTipoLancamento.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoLancamento, gridBagConstraints);

        lblValorLancamento.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblValorLancamento, gridBagConstraints);

        txtValorLote.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorLote, gridBagConstraints);

        txtDataLote.setToolTipText("Informe a Data do Lançamento");
        txtDataLote.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataLote, gridBagConstraints);

        lblLote1.setText("Lote Fcont");
        lblLote1.setMinimumSize(new Dimension(60, 14));
        lblLote1.setPreferredSize(new Dimension(60, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblLote1, gridBagConstraints);

        txtLoteFcont.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtLoteFcont, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Lote Contábil", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(0, 102, 255)));

        btnPesquisarLoteContabil.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarLoteContabil.setText("Pesquisar");
        btnPesquisarLoteContabil.setMinimumSize(new Dimension(105, 20));
        btnPesquisarLoteContabil.setPreferredSize(new Dimension(105, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(btnPesquisarLoteContabil, gridBagConstraints);

        txtLoteContabil.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel2.add(txtLoteContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        lblDataLoteLancamento.setText("Data do Lote de Lançamentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDataLoteLancamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(pnlLancamentos, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Copies the current LoteFcont onto the form; a null object leaves the form untouched. The
        // empresa line expects the batch to have an empresa. The identifier and the
        // accounting-batch number are only written when present, so absent values leave whatever
        // those fields already held.
        LoteFcont vo = (LoteFcont) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataLote.setCurrentDate(vo.getDataLote());
            cmbTipoLancamento.setSelectedItem(vo.getTipoLancamentoFcont());
            txtValorLote.setDouble(vo.getValor());
            txtLoteFcont.setLong(vo.getNumeroLote());
            // The child panel takes the batch's entry list directly, and first() selects its first
            // entry for display.
            pnlLancamentos.setList(vo.getLancamentosFcont());
            pnlLancamentos.first();
            loteContabil = vo.getLoteContabil();
            if (loteContabil != null) {
                txtLoteContabil.setLong(loteContabil.getNumeroLote());
            }
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object instead of editing currentObject, which is why the identifier and
        // dataAtualizacao have to be carried over explicitly. An empty or zero identifier is left
        // unset, so the object is treated as a new record.
        LoteFcont vo = new LoteFcont();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The empresa is always the logged-in one, not the text shown in txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setLoteContabil(loteContabil);
        vo.setDataLote(txtDataLote.getCurrentDate());
        vo.setValor(txtValorLote.getDouble());
        // Each entry in the panel's list is changed in place to point back at the new batch
        // object, so both sides of the relationship reference the same instance when it is saved.
        for (Object o : pnlLancamentos.getList()) {
            LancamentoFcont l = (LancamentoFcont) o;
            l.setLoteFcont(vo);
        }
        vo.setLancamentosFcont(pnlLancamentos.getList());
        vo.setTipoLancamentoFcont((TipoLancamentoFcont) cmbTipoLancamento.getSelectedItem());
        vo.setNumeroLote(txtLoteFcont.getLong());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteFcontDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbTipoLancamento.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null number makes findLoteContabil open the finder dialog instead of searching by
        // number.
        if (e.getSource().equals(btnPesquisarLoteContabil)) {
            findLoteContabil(null);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only a positive number starts a lookup; an empty or zero field leaves loteContabil and
        // the generated entries as they are.
        if (e.getSource().equals(txtLoteContabil)) {
            if (txtLoteContabil.getLong() != null && txtLoteContabil.getLong() > 0) {
                findLoteContabil(txtLoteContabil.getLong());
            }
        }
    }

    /**
     * Resolves an accounting batch in one of two ways. With a number, the LoteContabilService
     * FIND_LOTE call is given the number and the logged-in empresa; with null, the finder dialog
     * is used. On success the number and date are copied to the form, the date is locked, focus
     * moves to the value and entries are generated. Example: the user types 15 and tabs out,
     * focusLost calls findLoteContabil(15), the service returns batch 15, and its lancamentos are
     * appended to the list.
     */
    private void findLoteContabil(Long nrLote) {
        if (nrLote != null) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("numeroLote", nrLote);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            try {
                loteContabil = (LoteContabil) ServiceFactory.getLoteContabilService().execute(r, LoteContabilService.FIND_LOTE);
                // Not found: loteContabil is now null, the number field is cleared for another try
                // and the date field is unlocked again.
                if (loteContabil == null) {
                    DialogsHelper.showError("Não foi encontrado nenhum lote contábil com o nr: " + nrLote);
                    txtLoteContabil.clear();
                    txtLoteContabil.requestFocus();
                    txtDataLote.setEnabled(true);
                    return;
                }
            } catch (ExceptionService ex) {
                // If the service throws, the assignment above never completes, so loteContabil
                // keeps its previous value.
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar Lote Contábil!");
                txtLoteContabil.clear();
                txtLoteContabil.requestFocus();
                return;
            }
        } else {
            // Whatever the finder returns, including null, replaces the current link; with null,
            // the block below is skipped.
            loteContabil = (LoteContabil) FinderFrame.findOne(DAOFactory.getInstance().getLoteContabilDAO());
        }
        if (loteContabil != null) {
            txtLoteContabil.setLong(loteContabil.getNumeroLote());
            txtDataLote.setCurrentDate(loteContabil.getDataLote());
            // The batch date comes from the accounting batch and is locked here. clearScreen
            // unlocks it, and so do the not-found path and a failed account check.
            txtDataLote.setEnabled(false);
            txtValorLote.requestFocus();
            gerarLancamentos();
        }
    }

    /**
     * Converts the linked batch's Lancamento records into LancamentoFcont entries, copying
     * historico, historicoPadrao, the credit and debit accounts and the value. It is
     * all-or-nothing: new entries go into a separate list, and if any record fails
     * validarPlanoContaSped the method returns before adding any of them. Example: with three
     * records and the second missing its sped plan, one error is shown and the panel gets nothing.
     * A null or empty list adds nothing.
     */
    private void gerarLancamentos() {
        List lancamentos = loteContabil.getLancamentos();
        if (lancamentos != null
                && !lancamentos.isEmpty()) {
            List lista = new ArrayList();
            for (Object o : lancamentos) {
                Lancamento lanc = (Lancamento) o;
                if (validarPlanoContaSped(lanc)) {
                    LancamentoFcont vo = new LancamentoFcont();
                    vo.setHistorico(lanc.getHistorico());
                    vo.setHistoricoPadrao(lanc.getHistoricoPadrao());
                    vo.setPlanoContaCred(lanc.getPlanoContaCred());
                    vo.setPlanoContaDeb(lanc.getPlanoContaDeb());
                    vo.setValor(lanc.getValor());
                    lista.add(vo);
                } else {
                    return;
                }
            }
            // Appends to the panel's existing list rather than replacing it, so entries already in
            // the panel stay.
            pnlLancamentos.getList().addAll(lista);
            pnlLancamentos.first();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        List lista = null;
        try {
            lista = Service.simpleFindAll(DAOFactory.getInstance().getTipoLancamentoFcontDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Lançamentos Fcont.");
        }
        if (lista != null
                && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbTipoLancamento.setModel(model);
        } else {
            throw new FrameDependenceException("Primeiro, cadastre os Tipos de Lançamentos Fcont!");
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        txtDataCadastro.setCurrentDate(new Date());
        pnlLancamentos.setList(new ArrayList());
        dataAtualizacao = null;
        loteContabil = null;
        txtDataLote.setEnabled(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        LoteFcont vo = (LoteFcont) currentObject;
        retValue = TextValidation.validateRequired(vo.getTipoLancamentoFcont());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Lançamento Fcont!");
            cmbTipoLancamento.requestFocus();
            return false;
        } else {
            retValue = TextValidation.validateRequired(vo.getDataLote());
            if (!retValue) {
                DialogsHelper.showError("Informe a Data do Lote!");
                txtDataLote.requestFocus();
                return false;
            } else {
                // A value must be strictly positive; both zero and negative values are rejected.
                if (vo.getValor() <= 0.0) {
                    DialogsHelper.showError("Informe o Valor do Lote!");
                    txtValorLote.requestFocus();
                    return false;
                }
            }
        }
        return pnlLancamentos.isValidBeforeSave();
    }

    /**
     * Loads the record through initializeObject, then checks the credit account before the debit
     * account. Each account that is present must have a sped Fcont plan; a null account passes. On
     * the first failure it shows which account, record and batch are involved, then removes the
     * link entirely: loteContabil becomes null, the number and date fields are cleared, and the
     * date is unlocked so the user can start over.
     */
    private boolean validarPlanoContaSped(Lancamento lanc) {
        initializeObject(getDAO(), lanc, 1);
        if (lanc.getPlanoContaCred() != null
                && lanc.getPlanoContaCred().getPlanoContaSpedFCont() == null) {
            // The message needs the record's identifier and its batch's number, so the record is
            // expected to carry both.
            DialogsHelper.showError("O plano de contas " + lanc.getPlanoContaCred().getDescricao() + " referente ao lançamento " + lanc.getIdentificador().toString() + " do lote contábil nr " + lanc.getLoteContabil().getNumeroLote() + " está sem plano conta sped. \n Informe esse plano de contas primeiro!");
            loteContabil = null;
            txtLoteContabil.clear();
            txtLoteContabil.requestFocus();
            txtDataLote.clear();
            txtDataLote.setEnabled(true);
            return false;
        }
        if (lanc.getPlanoContaDeb() != null
                && lanc.getPlanoContaDeb().getPlanoContaSpedFCont() == null) {
            DialogsHelper.showError("O plano de contas " + lanc.getPlanoContaDeb().getDescricao() + " referente ao lançamento " + lanc.getIdentificador().toString() + " do lote contábil nr " + lanc.getLoteContabil().getNumeroLote() + " está sem plano conta sped. \n Informe esse plano de contas primeiro!");
            loteContabil = null;
            txtLoteContabil.clear();
            txtLoteContabil.requestFocus();
            txtDataLote.clear();
            txtDataLote.setEnabled(true);
            return false;
        }
        return true;
    }

    /**
     * Form components created and laid out in initComponents; pnlLancamentos holds the editable
     * list of LancamentoFcont entries shown in the second tab.
     */
    private ContatoButton btnPesquisarLoteContabil;
    private ContatoComboBox cmbTipoLancamento;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDataLoteLancamento;
    private ContatoLabel lblLote1;
    private ContatoLabel lblValorLancamento;
    private LancamentoFcontFrame pnlLancamentos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataLote;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtLoteContabil;
    private ContatoLongTextField txtLoteFcont;
    private ContatoDoubleTextField txtValorLote;
}
