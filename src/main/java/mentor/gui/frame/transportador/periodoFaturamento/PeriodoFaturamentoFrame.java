/*
 * Edits a billing period record holding a description and a number of days for the logged company.
 * currentObjectToScreen fills the fields from a loaded PeriodoFaturamento and keeps its update
 * timestamp. screenToCurrentObject builds a new object from the fields plus that timestamp and
 * places it in currentObject, which isValidBeforeSave then checks. clearScreen resets the form
 * with today's date and the logged company's name. confirmAction turns a unique-constraint failure
 * into a readable message.
 */
package mentor.gui.frame.transportador.periodoFaturamento;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PeriodoFaturamento;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Confirm;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class PeriodoFaturamentoFrame extends BasePanel implements Confirm {

    private Empresa empresa;
    /**
     * Kept from the loaded record so that the object rebuilt in screenToCurrentObject carries the
     * same update timestamp; it is never shown on screen.
     */
    private Timestamp dataAtualizacao;

    public PeriodoFaturamentoFrame() {
        initComponents();
    }
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel pnlCabecalho;
    private ContatoPanel pnlDescricao;
    private ContatoPanel pnlDias;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtDias;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Builds three panels stacked in an outer grid: a header with the read-only identifier,
     * registration date and company fields, then the description, then the number of days.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        pnlDescricao = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlDias = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtDias = new ContatoLongTextField();


        setMinimumSize(new Dimension(566, 152));
        setPreferredSize(new Dimension(566, 152));
        setLayout(new GridBagLayout());

        pnlCabecalho.setMinimumSize(new Dimension(520, 40));
        pnlCabecalho.setPreferredSize(new Dimension(500, 40));

        contatoLabel1.setText("Identificador");
        pnlCabecalho.add(contatoLabel1, new GridBagConstraints());

        txtDataCadastro.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The wide left inset pushes the date field away from the identifier field on the same
        // row.
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        pnlCabecalho.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCabecalho.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCabecalho, gridBagConstraints);

        pnlDescricao.setMinimumSize(new Dimension(260, 40));
        pnlDescricao.setPreferredSize(new Dimension(260, 40));

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDescricao.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDescricao.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlDescricao, gridBagConstraints);

        pnlDias.setMinimumSize(new Dimension(260, 40));
        pnlDias.setPreferredSize(new Dimension(75, 40));

        contatoLabel3.setText("Nº Dias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDias.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDias.add(txtDias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this last panel takes extra weight, so spare space goes below and to the right of
        // it and the panels above stay packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlDias, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields are left as they are.
        if (currentObject != null) {
            PeriodoFaturamento vo = (PeriodoFaturamento) currentObject;

            // A record without an identifier leaves the identifier field untouched.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            empresa = vo.getEmpresa();
            // Expects the record to have a company with a person; if either is missing, this line
            // throws.
            txtEmpresa.setText(empresa.getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtDias.setLong(vo.getDias());

            this.dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        PeriodoFaturamento vo = new PeriodoFaturamento();

        // Only a positive identifier is copied; an empty or zero field leaves the new object's
        // identifier unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always taken from the logged session, not from the company read in
        // currentObjectToScreen.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // Stored upper-cased, so "abc" and "ABC" are saved as the same description.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // Carries over the timestamp that was read when the record was loaded.
        vo.setDataAtualizacao(dataAtualizacao);
        // The date is parsed back from the field's text with DateUtil.strToDate instead of being
        // read as a Date.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDias(txtDias.getLong());

        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getPeriodoFaturamentoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the first editable field.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // With no current object the check fails without a message; a null, empty or all-blank
        // description shows a message, focuses the field and blocks the save.
        PeriodoFaturamento vo = (PeriodoFaturamento) currentObject;
        if (vo == null) {
            return false;
        }
        if (txtDescricao.getText() == null || txtDescricao.getText().trim().isEmpty()) {
            ContatoDialogsHelper.showInfo("Informe a Descrição do Período de Faturamento Cte");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // After the base reset, the header is refilled with today's date and the logged company's
        // name, so a new record starts with the values that will be saved.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // If the save fails and the exception names the unique constraint on billing periods,
            // it is replaced by a message about a duplicate description; any other
            // ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PERIODO_FATURAMENTO")) {
                throw new ExceptionService("Já existe um Período de Faturamento com esta descrição!");
            }
            throw ex;
        }
    }
}
