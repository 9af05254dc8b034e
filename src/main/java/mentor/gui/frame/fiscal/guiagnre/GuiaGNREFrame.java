/*
 * Form for one GNRE guide. The constructor lays out a header row (identifier, due date, value,
 * total, generate flag) and then one full-width row per finder and for the observation. It also
 * makes the company and total read-only and points the state, model and invoice finders at their
 * DAOs. currentObjectToScreen remembers the guide it shows in guiaOriginal, and
 * screenToCurrentObject writes the fields back into that same instance, so values with no field
 * here (interest, fine, monetary correction) survive and feed the recomputed total. newAction and
 * clearScreen reset guiaOriginal. validateTitulo adjusts the generate flag from the state model,
 * and isValidBeforeSave checks the required fields.
 */
package mentor.gui.frame.fiscal.guiagnre;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.ModeloGNREUF;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * GNRE guide (tax of another state collected on an own invoice): taxpayer, state, model of the
 * state, invoice, due date and values. The guides of a batch of invoices are reviewed one by one
 * in this screen inside the guide wizard.
 */
public class GuiaGNREFrame extends BasePanel implements New {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final PessoaSearchFrame pnlContribuinte = new PessoaSearchFrame();
    private final SearchEntityFrame pnlUnidadeFederativa = new SearchEntityFrame();
    private final SearchEntityFrame pnlModeloGNREUF = new SearchEntityFrame();
    private final SearchEntityFrame pnlNotaFiscal = new SearchEntityFrame();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    private final ContatoCheckBox chcGerarGuia = new ContatoCheckBox();
    private final ContatoTextField txtObservacao = new ContatoTextField();
    /**
     * The guide last loaded into the screen, or null for a new one. Reusing it on save keeps
     * fields this form does not show.
     */
    private GuiaGNRE guiaOriginal;

    public GuiaGNREFrame() {
        setLayout(new GridBagLayout());
        ContatoPanel pnlCabecalho = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlCabecalho, "Identificador", txtIdentificador, 0);
        addLabeled(pnlCabecalho, "Data Vencimento", txtDataVencimento, 1);
        addLabeled(pnlCabecalho, "Valor", txtValor, 2);
        addLabeled(pnlCabecalho, "Valor Total", txtValorTotal, 3);
        chcGerarGuia.setText("Gerar guia");
        // A blank label fills row 0 of this column, so the checkbox lines up in row 1 with the
        // other inputs.
        addLabeled(pnlCabecalho, " ", chcGerarGuia, 4);
        addRow(pnlCabecalho, 0);
        addRow(txtEmpresa, 1);
        pnlContribuinte.setBorder(BorderFactory.createTitledBorder("Contribuinte"));
        pnlUnidadeFederativa.setBorder(BorderFactory.createTitledBorder("UF Favorecida"));
        pnlModeloGNREUF.setBorder(BorderFactory.createTitledBorder("Modelo GNRE da UF"));
        pnlNotaFiscal.setBorder(BorderFactory.createTitledBorder("Nota Fiscal"));
        addRow(pnlContribuinte, 2);
        addRow(pnlUnidadeFederativa, 3);
        addRow(pnlModeloGNREUF, 4);
        addRow(pnlNotaFiscal, 5);
        ContatoPanel pnlObservacao = new ContatoPanel(new GridBagLayout());
        // Sixty columns sets the preferred width of the observation field.
        txtObservacao.setColumns(60);
        addLabeled(pnlObservacao, "Observação", txtObservacao, 0);
        addRow(pnlObservacao, 6);

        // The company comes from newAction or from the loaded guide; the total is always
        // recomputed in screenToCurrentObject.
        txtEmpresa.setReadOnly();
        txtValorTotal.setReadOnly();
        pnlUnidadeFederativa.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFederativa());
        pnlModeloGNREUF.setBaseDAO(CoreDAOFactory.getInstance().getDAO(ModeloGNREUF.class));
        pnlNotaFiscal.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalPropria());
    }

    /**
     * Adds one component per row of the main panel, stretched across the width with a small margin
     * on every side except the bottom.
     */
    private void addRow(Component comp, int gridy) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(comp, gridBagConstraints);
    }

    /**
     * Puts the label in row 0 and the component in row 1 of the given column. The clone reuses the
     * anchor and insets, and only the row changes.
     */
    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel.add(lbl, gridBagConstraints);
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridy = 1;
        panel.add(comp, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        GuiaGNRE vo = (GuiaGNRE) currentObject;
        // Stored even when null, so a later save after an empty load starts a new guide.
        guiaOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        pnlContribuinte.setAndShowCurrentObject(vo.getContribuinte());
        pnlUnidadeFederativa.setAndShowCurrentObject(vo.getUnidadeFederativa());
        pnlModeloGNREUF.setAndShowCurrentObject(vo.getModeloGNREUF());
        pnlNotaFiscal.setAndShowCurrentObject(vo.getNotaFiscal());
        txtDataVencimento.setCurrentDate(vo.getDataVencimento());
        txtValor.setDouble(vo.getValor());
        txtValorTotal.setDouble(vo.getValorTotal());
        chcGerarGuia.setSelectedFlag(vo.getGerarGuia());
        txtObservacao.setText(vo.getObservacao());
    }

    @Override
    public void screenToCurrentObject() {
        // Updates the loaded instance in place; a new GuiaGNRE is created only when nothing was
        // loaded.
        GuiaGNRE vo = guiaOriginal != null ? guiaOriginal : new GuiaGNRE();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setContribuinte((Pessoa) pnlContribuinte.getCurrentObject());
        vo.setUnidadeFederativa((UnidadeFederativa) pnlUnidadeFederativa.getCurrentObject());
        vo.setModeloGNREUF((ModeloGNREUF) pnlModeloGNREUF.getCurrentObject());
        vo.setNotaFiscal((NotaFiscalPropria) pnlNotaFiscal.getCurrentObject());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        vo.setGerarGuia(chcGerarGuia.isSelectedFlag());
        vo.setObservacao(txtObservacao.getText());
        // Total is value plus interest, fine and monetary correction, with nulls counted as 0,
        // rounded to cents. For example, 100.0 + 2.0 + null + 1.126 = 103.126, which becomes
        // 10312.6, rounds to 10313, and gives 103.13.
        vo.setValorTotal(arredondar(nvl(vo.getValor()) + nvl(vo.getJuros()) + nvl(vo.getMulta()) + nvl(vo.getAtMonetaria())));
        currentObject = vo;
    }

    /**
     * Accepts any Number, so every numeric getter can be summed, and null counts as 0.
     */
    private static double nvl(Number value) {
        return value != null ? value.doubleValue() : 0.0;
    }

    private static double arredondar(double value) {
        // Rounds to the nearest cent, with halves going up (Math.round). For example, 10.456
        // becomes 1045.6, rounds to 1046, and gives 10.46.
        return Math.round(value * 100.0) / 100.0;
    }

    /**
     * Checks the heading of the guide shown: a guide is generated only when the model of its
     * state asks for it, and a due date already past is pointed out.
     */
    public void validateTitulo() {
        // Reads the held guide, not the fields, so it reflects the last load or the last
        // screenToCurrentObject.
        GuiaGNRE vo = (GuiaGNRE) currentObject;
        if (vo == null) {
            return;
        }
        // The flag can be used only when the guide has a state model whose flag equals SIM; with
        // no model it is disabled.
        boolean modeloGeraGuia = vo.getModeloGNREUF() != null
                && EnumConstantsMentorSimNao.SIM.getValue().equals(vo.getModeloGNREUF().getGerarGuia());
        chcGerarGuia.setEnabled(modeloGeraGuia);
        if (!modeloGeraGuia) {
            // Only the checkbox is forced to NAO here; the guide gets that value on the next
            // screenToCurrentObject.
            chcGerarGuia.setSelectedFlag(EnumConstantsMentorSimNao.NAO.getValue());
        }
        // Compares against the current moment, time included. This only informs the user and does
        // not block anything.
        if (vo.getDataVencimento() != null && vo.getDataVencimento().before(new Date())) {
            DialogsHelper.showInfo("A data de vencimento da guia já passou; confira os valores de juros e multa.");
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getGuiaGNREDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlContribuinte.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Resets the remembered guide after the fields are cleared, so the next save cannot write
        // into the guide shown before.
        super.clearScreen();
        guiaOriginal = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        guiaOriginal = null;
        // A new guide belongs to the company of the logged-in session.
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order: state, contributor, due date, value. The first failure shows its
        // message, focuses the field and stops. The model and the invoice are not required.
        GuiaGNRE vo = (GuiaGNRE) currentObject;
        if (vo.getUnidadeFederativa() == null) {
            DialogsHelper.showError("Informe a UF favorecida.");
            pnlUnidadeFederativa.requestFocus();
            return false;
        }
        if (vo.getContribuinte() == null) {
            DialogsHelper.showError("Informe o Contribuinte.");
            pnlContribuinte.requestFocus();
            return false;
        }
        if (vo.getDataVencimento() == null) {
            DialogsHelper.showError("Informe a Data de Vencimento.");
            txtDataVencimento.requestFocus();
            return false;
        }
        // A value of 0.0 or less fails, just like an empty one.
        if (vo.getValor() == null || vo.getValor() <= 0.0) {
            DialogsHelper.showError("Informe o Valor da guia.");
            txtValor.requestFocus();
            return false;
        }
        return true;
    }
}
