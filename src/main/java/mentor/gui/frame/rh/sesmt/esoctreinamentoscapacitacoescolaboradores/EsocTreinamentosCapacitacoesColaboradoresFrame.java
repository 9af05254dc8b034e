/*
 * Edits one record that links a collaborator to a training/qualification entry, and offers a menu
 * option that creates such records for many collaborators at once. Among the base-panel overrides,
 * currentObjectToScreen copies a loaded record into the widgets, screenToCurrentObject builds a
 * new record from them, and isValidBeforeSave checks the record held in currentObject. The update
 * timestamp has no widget, so it is kept in a field between those calls, and clearScreen resets
 * it. The batch option opens GerarTreinamentosFrame as a modal dialog, saves the list it returns,
 * and loads the saved records into this panel.
 */
package mentor.gui.frame.rh.sesmt.esoctreinamentoscapacitacoescolaboradores;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocTreinamentosCapacitacoes;
import com.touchcomp.basementor.model.vo.EsocTreinamentosCapacitacoesColaboradores;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

@SuppressWarnings({"rawtypes", "unchecked"})
public class EsocTreinamentosCapacitacoesColaboradoresFrame extends BasePanel implements OptionMenuClass {

    private static final TLogger logger = TLogger.get(EsocTreinamentosCapacitacoesColaboradoresFrame.class);

    // Holds the loaded record's update timestamp so screenToCurrentObject can copy it back
    // unchanged, since no widget shows it.
    private Timestamp dataAtualizacao;
    private ContatoLabel lblIdentificador;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private SearchEntityFrame pnlTreinamentosCapacitacoes;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public EsocTreinamentosCapacitacoesColaboradoresFrame() {
        initComponents();
        initFields();
    }

    // Needs the components from initComponents, so the constructor must call it first. Both search
    // panels get their DAOs, and the collaborator panel is also built with the path pessoa.nome
    // and identificador.
    private void initFields() {
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        pnlColaborador.build(
                CoreDAOFactory.getInstance().getDAOColaborador(),
                new String[]{"pessoa.nome"},
                "identificador",
                2
        );
        pnlTreinamentosCapacitacoes.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocTreinamentosCapacitacoes());
        pnlTreinamentosCapacitacoes.getLblCustom().setText("Treinamentos e Capacitações");
    }

    // Grid rows: row 0 holds the label, row 1 holds identifier, date and company, row 2 holds the
    // collaborator and row 3 holds the training panel. Position comes from gridy, not from the
    // order of the add calls.
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlTreinamentosCapacitacoes = new SearchEntityFrame();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset pushes the date field away from the identifier column.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this cell has weights, so all extra width and height goes to the training panel
        // row.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTreinamentosCapacitacoes, gridBagConstraints);

        // Added after the training panel but placed above it, because gridy 2 is smaller than 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget and dataAtualizacao as they were.
        EsocTreinamentosCapacitacoesColaboradores vo = (EsocTreinamentosCapacitacoesColaboradores) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlColaborador.setAndShowCurrentObject(vo.getColaborador());
            pnlTreinamentosCapacitacoes.setAndShowCurrentObject(vo.getEsocTreinamentosCapacitacoes());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new instance instead of changing the loaded one. Fields without widgets
        // are therefore lost, except dataAtualizacao, which the field carries over.
        EsocTreinamentosCapacitacoesColaboradores vo = new EsocTreinamentosCapacitacoesColaboradores();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setEsocTreinamentosCapacitacoes((EsocTreinamentosCapacitacoes) pnlTreinamentosCapacitacoes.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocTreinamentosCapacitacoesColaboradores();
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Without the reset, a record created after clearing would carry the timestamp of the
        // previously shown record.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Stops at the first missing reference and moves focus to its field: the collaborator is
        // checked first, then the training. For a training search panel, focus goes to its code
        // text field.
        EsocTreinamentosCapacitacoesColaboradores vo = (EsocTreinamentosCapacitacoesColaboradores) currentObject;
        if (!TextValidation.validateRequired(vo.getColaborador())) {
            DialogsHelper.showError("Colaborador é obrigatório!");
            pnlColaborador.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getEsocTreinamentosCapacitacoes())) {
            DialogsHelper.showError("Treinamentos e Capacitações é obrigatório!");
            pnlTreinamentosCapacitacoes.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Gerar Treinamentos").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            gerarTreinamentos();
        }
    }

    private void gerarTreinamentos() {
        try {
            // The batch runs only when getCurrentState returns 0. In any other state the menu
            // option does nothing.
            if (getCurrentState() == 0) {
                // Blocks until the modal dialog closes. If the user cancels or closes the window,
                // the list is empty.
                List<EsocTreinamentosCapacitacoesColaboradores> list = GerarTreinamentosFrame.showDialog();
                // The list returned by the save call replaces the dialog's list, so the panel
                // shows the saved records. An empty or null result skips the panel update.
                list = (List<EsocTreinamentosCapacitacoesColaboradores>) Service
                        .simpleSaveCollection(
                                CoreDAOFactory.getInstance().getDAOEsocTreinamentosCapacitacoesColaboradores(), list);
                if (list != null && !list.isEmpty()) {
                    setList(list);
                    first();
                    ManageComponents.manageComponentsState(this, 0, true);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o Treinamento e Capacitações de Colaboradores!");
        }
    }
}
