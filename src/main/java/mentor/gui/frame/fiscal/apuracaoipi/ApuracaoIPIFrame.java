/*
 * Edits and saves an IPI assessment record (ApuracaoIPI) of the logged company for a date range.
 * The Calcular button reads the company's fiscal books in that range and fills the debit and
 * credit totals. calculaValores then adds the adjustments held in the embedded adjustments panel
 * and the typed previous credit balance, and splits the result into the amount owed or the credit
 * to carry. The screen fields are the state these steps share: balances come from what the fields
 * hold, not from the books directly. screenToCurrentObject recomputes the balances before copying
 * the fields into a new record, and isValidBeforeSave then checks that record's dates.
 */
package mentor.gui.frame.fiscal.apuracaoipi;

import com.touchcomp.basementor.model.vo.AjusteApuracaoIpi;
import com.touchcomp.basementor.model.vo.ApuracaoIPI;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.ContatoFormatUtil;

/**
 * IPI assessment of the logged company for a period: the IPI of the outputs (debits) and of the
 * inputs (credits) of the fiscal books, the previous credit balance, the adjustments typed in the
 * adjustment tab, and the balance to pay or to carry forward.
 */
public class ApuracaoIPIFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(ApuracaoIPIFrame.class);
    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtAnoMes;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDoubleTextField txtValorDebitos;
    private ContatoDoubleTextField txtValorCreditos;
    private ContatoDoubleTextField txtSaldoCredorAnterior;
    private ContatoDoubleTextField txtValorAjustesDebito;
    private ContatoDoubleTextField txtValorAjustesCredito;
    private ContatoDoubleTextField txtSaldoDevedor;
    private ContatoDoubleTextField txtSaldoCredorTransportar;
    private ContatoButton btnCalcular;
    /**
     * Adjustments tab. Its list of AjusteApuracaoIpi supplies the adjustment totals in
     * calculaValores and is stored as the record's adjustments.
     */
    private AjusteApuracaoIpiFrame pnlAjustes;

    public ApuracaoIPIFrame() {
        initComponents();
        // The adjustments panel exists only after initComponents has run, so this back reference
        // to the frame must be set after that call.
        pnlAjustes.setApuracaoIpiFrame(this);
        // The six derived totals are read-only, so they change only through the calculation
        // methods or when a record is loaded. The previous credit balance stays editable because
        // it is typed in, not calculated.
        txtValorDebitos.setReadOnly();
        txtValorCreditos.setReadOnly();
        txtValorAjustesDebito.setReadOnly();
        txtValorAjustesCredito.setReadOnly();
        txtSaldoDevedor.setReadOnly();
        txtSaldoCredorTransportar.setReadOnly();
    }

    /**
     * The four header fields take rows 0–1 in columns 0–3, with each label above its field. The
     * totals panel is on row 2, the button on row 3 and the adjustments tab on row 4. The tab row
     * is the only one given weight, so it takes the spare space.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtAnoMes = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        txtValorDebitos = new ContatoDoubleTextField();
        txtValorCreditos = new ContatoDoubleTextField();
        txtSaldoCredorAnterior = new ContatoDoubleTextField();
        txtValorAjustesDebito = new ContatoDoubleTextField();
        txtValorAjustesCredito = new ContatoDoubleTextField();
        txtSaldoDevedor = new ContatoDoubleTextField();
        txtSaldoCredorTransportar = new ContatoDoubleTextField();
        btnCalcular = new ContatoButton();
        pnlAjustes = new AjusteApuracaoIpiFrame();
        setLayout(new GridBagLayout());

        addCampo(this, "Identificador", txtIdentificador, 0, 0);
        txtAnoMes.setToolTipText("Informe uma data do m\u00eas da apura\u00e7\u00e3o");
        addCampo(this, "M\u00eas/Ano", txtAnoMes, 1, 0);
        addCampo(this, "Data Inicial", txtDataInicial, 2, 0);
        addCampo(this, "Data Final", txtDataFinal, 3, 0);

        ContatoPanel pnlValores = new ContatoPanel();
        ContatoDoubleTextField[] valores = {txtValorDebitos, txtValorCreditos, txtSaldoCredorAnterior, txtValorAjustesDebito,
            txtValorAjustesCredito, txtSaldoDevedor, txtSaldoCredorTransportar};
        String[] labels = {"D\u00e9bitos (Sa\u00eddas)", "Cr\u00e9ditos (Entradas)", "Saldo Credor Anterior", "Ajustes a D\u00e9bito",
            "Ajustes a Cr\u00e9dito", "Saldo Devedor", "Saldo Credor a Transportar"};
        // The two arrays are parallel: field i gets label i and sits in column i of the totals
        // panel. Adding a total means adding to both arrays at the same index.
        for (int i = 0; i < valores.length; i++) {
            valores[i].setMinimumSize(new Dimension(120, 25));
            valores[i].setPreferredSize(new Dimension(120, 25));
            addCampo(pnlValores, labels[i], valores[i], i, 0);
        }
        btnCalcular.setText("Calcular");
        btnCalcular.addActionListener(e -> calcularApuracao());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlValores, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnCalcular, gridBagConstraints);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Ajustes", pnlAjustes);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabs, gridBagConstraints);
    }

    /**
     * Each call uses two grid rows of the container: the label at (x, y) and the field directly
     * beneath it at (x, y + 1). Fields meant to sit side by side are given the same y and
     * different x.
     */
    private void addCampo(Container c, String label, Component campo, int x, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        c.add(lbl, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y + 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        c.add(campo, gridBagConstraints);
    }

    /**
     * Debits and credits from the fiscal books of the period (IPI of industry and trade of the
     * outputs and of the inputs, cancelled entries left out), then the balances.
     */
    private void calcularApuracao() {
        // Without both dates the books query has no range, so the user is stopped before any
        // search runs.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a Data Inicial e a Data Final!");
            txtDataInicial.requestFocus();
            return;
        }
        try {
            BaseCriteria bc = BaseCriteria.create(LivroFiscal.class);
            // Only books of the logged company whose book date falls within the typed range are
            // read.
            bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
            bc.and().between("dataLivro", txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
            List<LivroFiscal> livros = Service.executeSearch(bc);
            double debitos = 0.0;
            double creditos = 0.0;
            for (LivroFiscal l : livros) {
                // A null cancel flag counts as not cancelled; only the value 1 excludes the book.
                if (l.getCancelado() != null && l.getCancelado() == 1) {
                    continue;
                }
                // Industry and trade IPI are added together, with each null read as zero.
                double ipi = (l.getValorIpiIndustria() != null ? l.getValorIpiIndustria() : 0.0)
                        + (l.getValorIpiComercio() != null ? l.getValorIpiComercio() : 0.0);
                // Only books whose flag is 1 count as outputs (debits); any other value, null
                // included, goes to credits. Example: two books with IPI 100 flagged 1 and one
                // with 30 flagged 0 give debits 200 and credits 30.
                if (l.getEntradaSaidaNaturezaOp() != null && l.getEntradaSaidaNaturezaOp() == 1) {
                    debitos += ipi;
                } else {
                    creditos += ipi;
                }
            }
            // Totals are rounded to cents only after summing, and calculaValores reads these
            // rounded field values back.
            txtValorDebitos.setDouble(ContatoFormatUtil.arrredondarNumero(debitos, 2));
            txtValorCreditos.setDouble(ContatoFormatUtil.arrredondarNumero(creditos, 2));
            calculaValores();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar os livros fiscais do per\u00edodo.");
        }
    }

    /**
     * Sums the debit (tipo 0) and credit (tipo 1) adjustments and computes the balance: debits +
     * debit adjustments - credits - credit adjustments - previous credit balance; a positive result
     * is the amount to pay, a negative one the credit carried to the next period.
     */
    public void calculaValores() {
        double ajustesDebito = 0.0;
        double ajustesCredito = 0.0;
        // An adjustment with a null value adds zero. Any type other than AJUSTE_CREDITO, null
        // included, counts as a debit adjustment.
        for (Object o : pnlAjustes.getList()) {
            AjusteApuracaoIpi a = (AjusteApuracaoIpi) o;
            double valor = a.getValorAjuste() != null ? a.getValorAjuste() : 0.0;
            if (a.getTipoAjuste() != null && a.getTipoAjuste() == AjusteApuracaoIpiFrame.AJUSTE_CREDITO) {
                ajustesCredito += valor;
            } else {
                ajustesDebito += valor;
            }
        }
        txtValorAjustesDebito.setDouble(ContatoFormatUtil.arrredondarNumero(ajustesDebito, 2));
        txtValorAjustesCredito.setDouble(ContatoFormatUtil.arrredondarNumero(ajustesCredito, 2));
        // Example: debits 1000 + debit adjustments 50 - credits 700 - credit adjustments 100 -
        // previous credit 300 = -50. Saldo Devedor then shows 0 and 50 is carried forward.
        double saldo = txtValorDebitos.getDouble() + ajustesDebito - txtValorCreditos.getDouble() - ajustesCredito - txtSaldoCredorAnterior.getDouble();
        // Rounding before the sign test turns a tiny floating-point residue into 0.0. At most one
        // of the two balance fields ends up non-zero.
        saldo = ContatoFormatUtil.arrredondarNumero(saldo, 2);
        txtSaldoDevedor.setDouble(saldo > 0 ? saldo : 0.0);
        txtSaldoCredorTransportar.setDouble(saldo < 0 ? -saldo : 0.0);
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoIPI vo = (ApuracaoIPI) currentObject;
        // A null current object leaves the screen as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtAnoMes.setCurrentDate(vo.getAnoMes());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtValorDebitos.setDouble(vo.getValorDebitos());
            txtValorCreditos.setDouble(vo.getValorCreditos());
            txtSaldoCredorAnterior.setDouble(vo.getSaldoCredorAnterior());
            txtValorAjustesDebito.setDouble(vo.getValorAjustesDebito());
            txtValorAjustesCredito.setDouble(vo.getValorAjustesCredito());
            txtSaldoDevedor.setDouble(vo.getSaldoDevedor());
            txtSaldoCredorTransportar.setDouble(vo.getSaldoCredorTransportar());
            // The state of the adjustments panel is set before its list is loaded, and first()
            // positions it on the first stored adjustment.
            ContatoManageComponents.manageComponentsState(pnlAjustes, 0, true, 1);
            pnlAjustes.setList(vo.getAjustes());
            pnlAjustes.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built on every call. The identifier is carried over only when it is
        // positive, so a new assessment goes out without one.
        ApuracaoIPI vo = new ApuracaoIPI();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // An existing record keeps its company; only a record without one takes the logged
        // company.
        vo.setEmpresa(currentObject != null && ((ApuracaoIPI) currentObject).getEmpresa() != null
                ? ((ApuracaoIPI) currentObject).getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setAnoMes(txtAnoMes.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // Balances are recomputed from the current adjustments list before they are copied. A
        // record saved without clicking Calcular still has matching adjustment totals and
        // balances, but the debit and credit totals are taken as shown, not re-read from the
        // books.
        calculaValores();
        vo.setValorDebitos(txtValorDebitos.getDouble());
        vo.setValorCreditos(txtValorCreditos.getDouble());
        vo.setSaldoCredorAnterior(txtSaldoCredorAnterior.getDouble());
        vo.setValorAjustesDebito(txtValorAjustesDebito.getDouble());
        vo.setValorAjustesCredito(txtValorAjustesCredito.getDouble());
        vo.setSaldoDevedor(txtSaldoDevedor.getDouble());
        vo.setSaldoCredorTransportar(txtSaldoCredorTransportar.getDouble());
        vo.setAjustes(pnlAjustes.getList());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoIPI.class);
    }

    @Override
    public void getFirstFocus() {
        txtAnoMes.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlAjustes.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Works on the record built by screenToCurrentObject, so the dates checked are the ones on
        // the screen.
        ApuracaoIPI vo = (ApuracaoIPI) currentObject;
        if (vo.getAnoMes() == null) {
            DialogsHelper.showError("Informe o M\u00eas/Ano da apura\u00e7\u00e3o!");
            txtAnoMes.requestFocus();
            return false;
        }
        if (vo.getDataInicial() == null || vo.getDataFinal() == null) {
            DialogsHelper.showError("Informe a Data Inicial e a Data Final!");
            txtDataInicial.requestFocus();
            return false;
        }
        // Equal dates pass; only a final date earlier than the initial one is refused.
        if (vo.getDataFinal().before(vo.getDataInicial())) {
            DialogsHelper.showError("A Data Final deve ser maior que a Data Inicial!");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }
}
