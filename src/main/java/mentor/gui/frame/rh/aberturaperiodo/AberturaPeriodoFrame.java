/*
 * Edits a period opening record on a grid-bag form and, after the first save of a new record, asks
 * two services to find collaborators and create their individual payrolls for it. Values move
 * between the form and the record through currentObjectToScreen and screenToCurrentObject, which
 * share the inherited currentObject. isValidBeforeSave checks that same record before the
 * inherited confirm saves it. The calculation-type finder gets its DAO in the constructor, after
 * initComponents has built it. The options menu opens either the event spreadsheet for the record
 * shown or a free spreadsheet.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.model.OptionMenu;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Opening of a payroll period: the kind of payroll (monthly, advance, 13th...), the first and last
 * day of the period, the payment date and the index applied to it. Opening a period creates the
 * payroll of each active employee of the company in it.
 */
public class AberturaPeriodoFrame extends BasePanel implements OptionMenuClass {

    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicio;
    private ContatoLabel lblDataPagamento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIndice;
    private SearchEntityFrame pnlTipoCalculo;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicio;
    private ContatoDateTextField txtDataPagamento;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtIndice;

    public AberturaPeriodoFrame() {
        initComponents();
        // Must follow initComponents, because the finder field is still null until initComponents
        // creates it.
        pnlTipoCalculo.setBaseDAO(CoreDAOFactory.getInstance().getDAO(TipoCalculo.class));
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlTipoCalculo = new SearchEntityFrame();
        lblDataInicio = new ContatoLabel();
        txtDataInicio = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblDataPagamento = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();
        lblIndice = new ContatoLabel();
        txtIndice = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        // Width is fixed at 80 pixels for both minimum and preferred size, while the field keeps
        // its own preferred height, so the grid bag neither shrinks nor widens it.
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));

        pnlTipoCalculo.setBorder(BorderFactory.createTitledBorder("Tipo de Cálculo"));
        // Spans four columns so it lines up over the row of three dates and the index below it,
        // which use columns 0 to 3.
        add(pnlTipoCalculo, constraints(0, 2, 4, new Insets(5, 5, 0, 0)));

        lblDataInicio.setText("Data Inicial");
        add(lblDataInicio, constraints(0, 3, 1, new Insets(3, 5, 0, 0)));
        add(txtDataInicio, constraints(0, 4, 1, new Insets(0, 5, 0, 0)));
        lblDataFinal.setText("Data Final");
        add(lblDataFinal, constraints(1, 3, 1, new Insets(3, 5, 0, 0)));
        add(txtDataFinal, constraints(1, 4, 1, new Insets(0, 5, 0, 0)));
        lblDataPagamento.setText("Data Pagamento");
        add(lblDataPagamento, constraints(2, 3, 1, new Insets(3, 5, 0, 0)));
        add(txtDataPagamento, constraints(2, 4, 1, new Insets(0, 5, 0, 0)));
        lblIndice.setText("Índice");
        add(lblIndice, constraints(3, 3, 1, new Insets(3, 5, 0, 0)));
        // Only this last cell gets weight, so all extra space goes to it and every other cell
        // stays packed at the top left.
        GridBagConstraints last = constraints(3, 4, 1, new Insets(0, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(txtIndice, last);
    }

    /**
     * Builds top-left anchored constraints for the given cell, column span and insets. Weights
     * stay at zero unless the caller sets them, as the last cell does.
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        // With no record loaded the fields are left as they are.
        AberturaPeriodo vo = (AberturaPeriodo) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlTipoCalculo.setAndShowCurrentObject(vo.getTipoCalculo());
            txtDataInicio.setCurrentDate(vo.getDataInicio());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            txtIndice.setDouble(vo.getIndice());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record so its values that are not on this form are kept, and creates a
        // new record when none of this type is loaded.
        AberturaPeriodo vo = currentObject instanceof AberturaPeriodo ? (AberturaPeriodo) currentObject : new AberturaPeriodo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setTipoCalculo((TipoCalculo) pnlTipoCalculo.getCurrentObject());
        vo.setDataInicio(txtDataInicio.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        vo.setIndice(txtIndice.getDouble());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlTipoCalculo.clearScreen();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in order and stop at the first failure, which shows a message and moves
        // focus to the field at fault. For example, a start on the 10th and an end on the 5th
        // fails the third check even if the payment date is also empty.
        AberturaPeriodo vo = (AberturaPeriodo) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getTipoCalculo() == null) {
            DialogsHelper.showError("Informe o Tipo de Cálculo!");
            pnlTipoCalculo.requestFocus();
            return false;
        }
        if (vo.getDataInicio() == null || vo.getDataFinal() == null) {
            DialogsHelper.showError("Informe as datas inicial e final do período!");
            txtDataInicio.requestFocus();
            return false;
        }
        // Equal start and end dates pass, because before is strict.
        if (vo.getDataFinal().before(vo.getDataInicio())) {
            DialogsHelper.showError("A data final não pode ser anterior à data inicial!");
            txtDataFinal.requestFocus();
            return false;
        }
        if (vo.getDataPagamento() == null) {
            DialogsHelper.showError("Informe a Data de Pagamento!");
            txtDataPagamento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A new opening is saved with the payrolls of the active collaborators of the company admitted
     * by its end and not dismissed before it (those of the individual spreadsheet), as the payroll
     * screen says.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Read before the inherited confirm runs, since that call can change the record's
        // identifier. Payrolls are created only for a record that had no identifier then.
        boolean nova = ((AberturaPeriodo) currentObject).getIdentificador() == null;
        super.confirmAction();
        if (nova) {
            AberturaPeriodo abertura = (AberturaPeriodo) currentObject;
            // The period's final date is sent under the attribute named dataInicial, together with
            // the logged company. The returned list is cast without checks and passed on as it is.
            List colaboradores = (List) ServiceFactory.getAberturaPeriodoService().execute(CoreRequestContext.newInstance()
                    .setAttribute("dataInicial", abertura.getDataFinal()).setAttribute("empresa", StaticObjects.getLogedEmpresa()),
                    "findColaboradoresPlanilhaIndividual");
            // Runs only after the inherited confirm has completed, so an exception here surfaces
            // after that step.
            ServiceFactory.getServiceFechamentoPeriodo().execute(CoreRequestContext.newInstance().setAttribute("ABERTURA", abertura)
                    .setAttribute("COLABORADORES", colaboradores), "criarFolhaColaboradorIndividual");
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getAberturaPeriodoDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlTipoCalculo.requestFocus();
    }

    /**
     * Options: the event spreadsheets of the collaborators of the period shown, and a spreadsheet
     * of all active collaborators over a period typed in.
     */
    @Override
    public List getOptions() {
        // Ids 1 and 2 are the values processOption dispatches on.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Planilha Eventos"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Criar Planilha Avulsa"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            // The event spreadsheet needs a loaded record while the current state is 0. Any other
            // state, or no record, only shows a notice.
            if (getCurrentState() != 0 || currentObject == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            GerarPlanilhaEventosPanel.showPlanilhaEventos((AberturaPeriodo) currentObject);
        } else if (option.getIdOption() == 2) {
            // The free spreadsheet takes no record, so it opens in any state.
            CriarPlanilhaAvulsaPanel.showPlanilhaEventos();
        }
    }
}
