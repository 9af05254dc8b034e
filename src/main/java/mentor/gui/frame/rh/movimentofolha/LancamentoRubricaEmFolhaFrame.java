/*
 * Lets a user keep a LancamentoRubricaEmFolha record, which assigns one event to a list of
 * employees with an amount each, and then sends those items to the payroll import service. The
 * user picks an event, a period opening, an optional cost centre and union, and a
 * value-or-reference type. processarLancamentos asks the rubric service for matching employees and
 * fills tblRubricas, while btnAdicionarColaboradorIndividual appends employees picked by hand.
 * currentObjectToScreen and screenToCurrentObject move data between currentObject and the widgets,
 * and isValidBeforeSave checks the record before it is saved. The "Importar Rubricas" menu option
 * runs gerandoImportacao as a registered task on the stored record, after checking that its period
 * opening is not locked.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemLancamentoRubrica;
import com.touchcomp.basementor.model.vo.LancamentoRubricaEmFolha;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.touchvomodel.VOProcessResult;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pessoas.sindicato.SindicatoFrame;
import mentor.gui.frame.rh.movimentofolha.model.lancamentorubricafolha.LancamentoRubricaFolhaColumnModel;
import mentor.gui.frame.rh.movimentofolha.model.lancamentorubricafolha.LancamentoRubricaFolhaTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Uses BasePanel for the record screen, OptionMenuClass to supply the import menu entry, and
 * EntityChangedListener to react when the event chosen in pnlEvento changes.
 */
public class LancamentoRubricaEmFolhaFrame extends BasePanel implements OptionMenuClass, EntityChangedListener {

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is held here and
     * screenToCurrentObject copies it into the new VO it builds; otherwise it would be lost on
     * every rebuild.
     */
    private Timestamp dataAtualizacao;

    /**
     * One logger shared by all instances; service failures are logged here before their dialog is
     * shown.
     */
    private static TLogger logger = TLogger.get(LancamentoRubricaEmFolhaFrame.class);

    // Variables declaration - do not modify                     
    private ContatoButton btnAdicionarIndividual;
    private ContatoButton btnProcessarLancamentos;
    private ContatoCheckBox chcBuscarAdicionaisNaoPagos;
    private ContatoCheckBox chcBuscarColaboradores;
    private ContatoCheckBox chcDesfazerOperacao;
    private ContatoComboBox cmbSindicato;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup grupoTipoEvento;
    private JScrollPane jScrollPane1;
    private AutoCompleteSearchEntityFrame pnlAbertura;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private CentroCustoSearchFrame pnlCentroCusto;
    private AutoCompleteSearchEntityFrame pnlEvento;
    private ContatoPanel pnlOrdenacao;
    private AutoCompleteSearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbEventoReferencia;
    private ContatoRadioButton rdbEventoValor;
    private ContatoTable tblRubricas;
    private ContatoDoubleTextField txtValorReferencia;
    // End of variables declaration                   

    public LancamentoRubricaEmFolhaFrame() {
        // initComponents must run first, because every widget field stays null until it creates
        // them, and the lines below configure those widgets.
        initComponents();
        pnlEvento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        // Registering this frame as the listener is what triggers verificarOpcaoUmTercoNaoPago
        // each time the chosen event changes.
        pnlEvento.addEntityChangedListener(this);
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        // The user field is never typed in; newAction fills it with the logged-in user.
        pnlUsuario.setReadOnly();
        pnlAbertura.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        // Replaces the four-row placeholder model set in initComponents with the real rubric item
        // model and its columns.
        initTable();
        // No event is selected yet at this point, so this call hides chcBuscarAdicionaisNaoPagos
        // when the frame is created.
        verificarOpcaoUmTercoNaoPago();
    }

    /**
     * Builds all widgets and places them on one GridBagLayout. The gridy values set the top-down
     * order: header, then user with the undo checkbox beside it, period opening, event, cost
     * centre, union label and combo, event type, the two search checkboxes, the suggested value,
     * the three action buttons, and finally the table tab in row 13. Only the table tab has
     * weights, so it alone takes the spare space.
     */
    private void initComponents() {

        grupoTipoEvento = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlUsuario = new AutoCompleteSearchEntityFrame();
        pnlEvento = new AutoCompleteSearchEntityFrame();
        pnlOrdenacao = new ContatoPanel();
        rdbEventoReferencia = new ContatoRadioButton();
        rdbEventoValor = new ContatoRadioButton();
        chcDesfazerOperacao = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblRubricas = new ContatoTable();
        btnProcessarLancamentos = new ContatoButton();
        pnlAbertura = new AutoCompleteSearchEntityFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        cmbSindicato = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtValorReferencia = new ContatoDoubleTextField();
        contatoButton1 = new ContatoButton();
        chcBuscarColaboradores = new ContatoCheckBox();
        btnAdicionarIndividual = new ContatoButton();
        chcBuscarAdicionaisNaoPagos = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlEvento, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Evento", 2, 2));
        pnlOrdenacao.setMinimumSize(new Dimension(300, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(300, 50));

        // Both radio buttons share grupoTipoEvento, so at most one can be selected. Neither starts
        // selected, which is why both processarLancamentos and screenToCurrentObject handle the
        // case where neither is chosen.
        grupoTipoEvento.add(rdbEventoReferencia);
        rdbEventoReferencia.setText("Evento Referencia");
        pnlOrdenacao.add(rdbEventoReferencia, new GridBagConstraints());

        grupoTipoEvento.add(rdbEventoValor);
        rdbEventoValor.setText("Evento Valor");
        pnlOrdenacao.add(rdbEventoValor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        chcDesfazerOperacao.setText("Desfazer Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        add(chcDesfazerOperacao, gridBagConstraints);

        // Placeholder model only; the constructor calls initTable, which swaps in the real model
        // and column model.
        tblRubricas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblRubricas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Rubricas", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        btnProcessarLancamentos.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnProcessarLancamentos.setText("Processar Lançamentos");
        btnProcessarLancamentos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarLancamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnProcessarLancamentos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlAbertura, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        cmbSindicato.setMinimumSize(new Dimension(400, 25));
        cmbSindicato.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbSindicato, gridBagConstraints);

        contatoLabel2.setText("Sindicato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Valor \\ Referencia Sugerido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorReferencia, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        contatoButton1.setText("Remover Colaborador");
        contatoButton1.setMaximumSize(new Dimension(189, 27));
        contatoButton1.setMinimumSize(new Dimension(189, 27));
        contatoButton1.setPreferredSize(new Dimension(189, 27));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoButton1, gridBagConstraints);

        chcBuscarColaboradores.setText("Buscar apenas colaboradores com ocorrencia do evento no mes anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(chcBuscarColaboradores, gridBagConstraints);

        btnAdicionarIndividual.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarIndividual.setText("Adicionar Colaborador");
        btnAdicionarIndividual.setMaximumSize(new Dimension(189, 27));
        btnAdicionarIndividual.setMinimumSize(new Dimension(189, 27));
        btnAdicionarIndividual.setPreferredSize(new Dimension(189, 27));
        btnAdicionarIndividual.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarIndividualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnAdicionarIndividual, gridBagConstraints);

        chcBuscarAdicionaisNaoPagos.setText("Buscar Valores dos adicionais de 1\\3 não pagos nas ferias.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(chcBuscarAdicionaisNaoPagos, gridBagConstraints);
    }

    private void btnProcessarLancamentosActionPerformed(ActionEvent evt) {
        processarLancamentos();
    }

    /**
     * Delegates to deletarLancamento, which removes the selected table rows.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {
        deletarLancamento();
    }

    /**
     * Delegates to btnAdicionarColaboradorIndividual, which appends hand-picked employees to the
     * table.
     */
    private void btnAdicionarIndividualActionPerformed(ActionEvent evt) {
        btnAdicionarColaboradorIndividual();
    }

    /**
     * Coloca o objeto na tela
     */
    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded. The identifier reaches the header only when it is
        // positive, which matches the rule screenToCurrentObject uses in the other direction.
        if (currentObject != null) {
            LancamentoRubricaEmFolha vo = (LancamentoRubricaEmFolha) currentObject;

            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Held aside so the next screenToCurrentObject call can carry it back into the VO.
            dataAtualizacao = vo.getDataAtualiazacao();

            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();

            pnlEvento.setCurrentObject(vo.getTipoCalculoEvento());
            pnlEvento.currentObjectToScreen();

            pnlAbertura.setCurrentObject(vo.getAbertura());
            pnlAbertura.currentObjectToScreen();

            // Restores the "only employees with the event last month" filter, which
            // processarLancamentos sends as buscarOcorrencia.
            chcBuscarColaboradores.setSelectedFlag(vo.getBuscarColaboradoresComEvento());

            // Any tipoEvento other than the MEDIA_REFERENCIA value selects the value radio, so the
            // stored MEDIA_VALOR value lands there too.
            if (((LancamentoRubricaEmFolha) currentObject).getTipoEvento().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                rdbEventoReferencia.setSelected(true);
            } else {
                rdbEventoValor.setSelected(true);
            }

            // Loads the record's items as the table rows.
            tblRubricas.addRows(vo.getLancamentos(), false);

            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            cmbSindicato.setSelectedItem(vo.getSindicato());

            txtValorReferencia.setDouble(vo.getValorReferencia());

            // pnlEvento was set from code above, so the checkbox visibility is checked again here
            // to match the loaded event.
            verificarOpcaoUmTercoNaoPago();
        }
    }

    /**
     * Pega o objeto da tela
     */
    @Override
    public void screenToCurrentObject() {
        // Builds a new VO on each call instead of updating the existing currentObject, so a VO
        // field not set below keeps its default value.
        LancamentoRubricaEmFolha vo = new LancamentoRubricaEmFolha();
        // A null or zero identifier in the header leaves the VO identifier unset.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualiazacao(dataAtualizacao);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setTipoCalculoEvento((TipoCalculoEvento) pnlEvento.getCurrentObject());
        vo.setAbertura((AberturaPeriodo) pnlAbertura.getCurrentObject());
        vo.setDesfazerOperacao(chcDesfazerOperacao.isSelectedFlag());
        // With neither radio selected, tipoEvento stays unset; the Tipo Evento check in
        // isValidBeforeSave looks for exactly this case.
        if (rdbEventoReferencia.isSelected()) {
            vo.setTipoEvento(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue());
        } else if (rdbEventoValor.isSelected()) {
            vo.setTipoEvento(EnumConstEventoMedias.MEDIA_VALOR.getValue());
        }
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // The combo model is built in afterShow from Sindicato objects, so its selected item is
        // cast to Sindicato.
        vo.setSindicato((Sindicato) cmbSindicato.getSelectedItem());

        vo.setBuscarColaboradoresComEvento(chcBuscarColaboradores.isSelectedFlag());
        vo.setLancamentos(tblRubricas.getObjects());
        // Each item gets a back-reference to this new VO. This includes rows added after loading,
        // so every item points to the parent before it is saved.
        for (ItemLancamentoRubrica item : vo.getLancamentos()) {
            item.setLancamentoRubrica(vo);
        }
        vo.setValorReferencia(txtValorReferencia.getDouble());
        // currentObject is replaced only at the end, after every field has been copied.
        currentObject = vo;
    }

    /**
     *
     * @return DAO
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLancamentoRubricaEmFolha();
    }

    /**
     * Mapeia o foco inicial do formulário
     */
    @Override
    public void getFirstFocus() {
        pnlAbertura.requestFocus();
    }

    /**
     *
     * @return Boolean se o formulario é valido
     */
    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first. The checks run in
        // this order: event, user, event type. The first check that fails shows its message, moves
        // focus to the matching widget and returns false, so the later checks are not reached.
        LancamentoRubricaEmFolha vo = (LancamentoRubricaEmFolha) currentObject;
        boolean retValue = true;

        //Evento
        retValue = TextValidation.validateRequired(vo.getTipoCalculoEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe o Evento a ser importado para a Folha");
            pnlEvento.requestFocus();
            return false;
        }

        //Usuario
        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (!retValue) {
            DialogsHelper.showError("Informe o usuario");
            pnlUsuario.requestFocus();
            return false;
        }
        //Tipo Evento
        retValue = TextValidation.validateRequired(vo.getTipoEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Evento (Valor ou Referencia)");
            rdbEventoReferencia.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Método chamado após a confirmação de um registro no banco de dados
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Adds nothing to the BasePanel confirm behaviour.
        super.confirmAction();
    }

    /**
     * Método chamado antes da deleção de um registro no banco de dados
     */
    @Override
    public void deleteAction() throws ExceptionService {
        // Adds nothing to the BasePanel delete behaviour.
        super.deleteAction();
    }

    /**
     * Método chamado antes da edição de um registro no banco de dados
     */
    @Override
    public void editAction() throws ExceptionService {
        // Adds nothing to the BasePanel edit behaviour.
        super.editAction();
    }

    /**
     * Método chamado após a visualização do frame
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads every union for the combo. With none, the frame cannot open, and the
        // FrameDependenceException carries a link to SindicatoFrame so the user can register one
        // first.
        try {

            List sindicato = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSindicato(), "pessoa");
            if (sindicato == null || sindicato.isEmpty()) {
                LinkClass link = new LinkClass(SindicatoFrame.class).setTexto("Primeiro cadastre os Sindicatos!");
                throw new FrameDependenceException(link);
            } else {
                // Sorted in memory by person name before it becomes the combo model, so the combo
                // lists unions in that name order.
                sindicato = getSindicatoOrdenados(sindicato);
                cmbSindicato.setModel(new DefaultComboBoxModel<>(sindicato.toArray()));
            }
        } catch (ExceptionService ex) {
            // A lookup failure is logged with its exception and reported as a
            // FrameDependenceException with a fixed message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Sindicatos!");
        }
    }

    /**
     * Sorts the given list in place and returns that same list, or returns null for null input. It
     * uses String.compareTo on the person names, so the order is case-sensitive: "Alfa" comes
     * before "Beta", but "beta" sorts after "Zeta" because lowercase letters come after uppercase
     * ones.
     */
    private List getSindicatoOrdenados(List sindicato) {
        if (sindicato != null) {
            Collections.sort(sindicato, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Sindicato item1 = (Sindicato) o1;
                    Sindicato item2 = (Sindicato) o2;
                    return item1.getPessoa().getNome().compareTo(item2.getPessoa().getNome());
                }
            });
            return sindicato;
        } else {
            return null;
        }
    }

    /**
     * Asks the rubric service for employees that match the filters and replaces the table contents
     * with one item per employee. The three checks run before any service call, and each one stops
     * the method at the first missing input.
     */
    private void processarLancamentos() {
        try {
            if (pnlEvento.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Evento a ser lançado.");
                pnlEvento.requestFocus();
                return;
            }

            if (!rdbEventoReferencia.isSelected() && !rdbEventoValor.isSelected()) {
                DialogsHelper.showError("Informe o Tipo de Evento a ser importado.");
                rdbEventoReferencia.requestFocus();
                return;
            }

            if (pnlAbertura.getCurrentObject() == null) {
                DialogsHelper.showError("Informe a Abertura de Periodo");
                pnlAbertura.requestFocus();
                return;
            }

            AberturaPeriodo abertura = (AberturaPeriodo) pnlAbertura.getCurrentObject();

            // The service reads its filters from this context by name; "periodo" holds the final
            // date of the chosen period opening.
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            context.setAttribute("periodo", abertura.getDataFinal());

            if (pnlCentroCusto.getCurrentObject() != null) {
                CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
                context.setAttribute("centroCusto", centroCusto.getIdentificador());
            } else {
                // With no cost centre chosen, 0L is sent as the filter. The union filter below
                // follows the same pattern.
                context.setAttribute("centroCusto", 0L);
            }

            if (cmbSindicato.getSelectedItem() != null) {
                Sindicato sindicato = (Sindicato) cmbSindicato.getSelectedItem();
                context.setAttribute("sindicato", sindicato.getIdentificador());
            } else {
                context.setAttribute("sindicato", 0L);
            }

            // The checkbox states go as Boolean flags, and the event and opening go as whole
            // objects. Cost centre and union, by contrast, go only as identifiers.
            context.setAttribute("buscarOcorrencia", chcBuscarColaboradores.isSelectedFlag());
            context.setAttribute("evento", pnlEvento.getCurrentObject());
            context.setAttribute("abertura", pnlAbertura.getCurrentObject());
            context.setAttribute("buscarAdicionalNaoPago", chcBuscarAdicionaisNaoPagos.isSelectedFlag());
            // Each returned map is read by criarLancamentosRubricasFolha through two keys:
            // COLABORADOR, holding a Colaborador, and VALOR_TOTAL, holding a Double.
            List<HashMap> colaboradores = (List) CoreServiceFactory.getServiceLancamentoRubricaFolha().execute(context, "gerarLancamentosImportadosFolha");
            if (colaboradores != null && !colaboradores.isEmpty()) {
                // Clearing first makes a new search replace the earlier rows instead of adding to
                // them. The empty-result branch clears as well, so rows from a previous search do
                // not remain.
                tblRubricas.addRows(new ArrayList<>(), false);
                criarLancamentosRubricasFolha(colaboradores);
            } else {
                DialogsHelper.showInfo("Nenhum colaborador encontrado com os parametros Informados");
                tblRubricas.addRows(new ArrayList<>(), false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Appends one ItemLancamentoRubrica row per map to whatever the table already holds. A
     * VALOR_TOTAL of zero or less falls back to the suggested value field. For example,
     * VALOR_TOTAL 0.0 with 150.0 typed in txtValorReferencia gives a row of 150.0, while
     * VALOR_TOTAL 320.5 gives a row of 320.5. Every row gets the same observation text from
     * getObservacao.
     */
    private void criarLancamentosRubricasFolha(List<HashMap> hashs) {
        for (HashMap hash : hashs) {
            Colaborador colaborador = (Colaborador) hash.get("COLABORADOR");
            Double valorTotal = (Double) hash.get("VALOR_TOTAL");
            if (valorTotal <= 0) {
                tblRubricas.addRow(new ItemLancamentoRubrica(txtValorReferencia.getDouble(), colaborador, getObservacao()));
            } else {
                tblRubricas.addRow(new ItemLancamentoRubrica(valorTotal, colaborador, getObservacao()));
            }
        }
        // Repainted once after the loop so all appended rows show together.
        tblRubricas.repaint();
    }

    /**
     * Called once from the constructor. Sets the rubric item model with an empty list and its
     * matching column model, so the table starts empty.
     */
    private void initTable() {
        tblRubricas.setModel(new LancamentoRubricaFolhaTableModel(new ArrayList<>()));
        tblRubricas.setColumnModel(new LancamentoRubricaFolhaColumnModel());
        tblRubricas.setAutoKeyEventListener(true);
        tblRubricas.setReadWrite();
        tblRubricas.setProcessFocusFirstCell(false);
    }

    @Override
    public void newAction() throws ExceptionService {
        // super.newAction runs first. The read-only user field is then filled with the logged-in
        // user, because nothing else sets it for a new record.
        super.newAction();
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }

    /**
     * Builds the observation text stored on each item: the event description and the user's person
     * name, both upper-cased and with the leading space kept. For example, event description
     * "Adicional" gives " LANÇAMENTO RUBRICA: ADICIONAL - USUARIO: " followed by the upper-cased
     * name. It needs both an event and a user to be selected.
     */
    private String getObservacao() {
        TipoCalculoEvento evento = (TipoCalculoEvento) pnlEvento.getCurrentObject();
        Usuario usuario = (Usuario) pnlUsuario.getCurrentObject();
        return " LANÇAMENTO RUBRICA: " + evento.getEvento().getDescricao().toUpperCase() + " - USUARIO: " + usuario.getUsuarioBasico().getPessoa().getNome().toUpperCase();
    }

    @Override
    public List getOptions() {
        // Offers a single menu entry, and its id 1 is the value processOption checks for.
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar Rubricas"));

        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any other option id is ignored.
        if (option.getIdOption() == 1) {
            importarRubricas();
        }
    }

    private void importarRubricas() {
        // Wraps gerandoImportacao in a MentorRunnable, named with this class's canonical name and
        // a progress message, and registers it with MainFrame instead of running the import inside
        // the menu call.
        MentorRunnable runnable = new MentorRunnable(getClass().getCanonicalName(),
                "Importando Rubricas para a Folha!") {

            @Override
            public void run() {
                gerandoImportacao();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * Works on currentObject as it stands; this method does not call screenToCurrentObject itself.
     */
    private void gerandoImportacao() {
        try {

            // Goes on only while getCurrentState returns 0; any other state shows a message and
            // stops the import.
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }

            LancamentoRubricaEmFolha vo = (LancamentoRubricaEmFolha) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }

            // verificacao de abertura periodo fechada/bloqueada
            CoreRequestContext contextoBloqueio = new CoreRequestContext();

            contextoBloqueio.setAttribute("abertura", vo.getAbertura());

            // The movement service reports whether the record's period opening is locked. A true
            // result is thrown as an ExceptionService, which the catch below logs and shows as an
            // error dialog, so the import service is never called.
            Boolean achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(contextoBloqueio,
                    "verificarBloqueioAbPeriodo");
            if (achou) {
                throw new ExceptionService("Não é Possivel Editar, Abertura Periodo já se encontra Fechada !");
            }


            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("vo", vo);
            context.setAttribute("aberturaPeriodo", vo.getAbertura());
            context.setAttribute("empresaRh", StaticObjects.getEmpresaRh());

            // The import receives the record, its period opening and the logged RH company. A
            // result with errors still counts as done: its text is shown in a large dialog in
            // place of the success message.
            VOProcessResult result = (VOProcessResult) ServiceFactory.getServiceLancamentoExcelFolha().execute(context, "importRubricaFolhaPag");
            if (result.hasErrors()) {
                DialogsHelper.showBigInfo("Integração realizada. Alguns problemas foram encontrados: " + result.toString());
            } else {
                DialogsHelper.showInfo("Lançamento das Rubricas foram feitos com sucesso!.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Removes the currently selected rows from the table; the other rows stay as they are.
     */
    private void deletarLancamento() {
        tblRubricas.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Lets the user pick employees through FinderFrame and appends one row per pick. Each pick
     * gets VALOR_TOTAL 0, so criarLancamentosRubricasFolha always gives these rows the suggested
     * value. Unlike processarLancamentos, this method does not clear the table first. The event
     * check comes first because getObservacao reads the event for every row.
     */
    private void btnAdicionarColaboradorIndividual() {
        if (pnlEvento.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o Evento a ser lançado.");
            pnlEvento.requestFocus();
            return;
        }
        List<Colaborador> colaboradores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador());

        if (colaboradores != null && !colaboradores.isEmpty()) {
            List<HashMap> hashs = new ArrayList<>();
            for (Colaborador colaboradorItem : colaboradores) {
                HashMap hash = new HashMap<>();
                hash.put("COLABORADOR", colaboradorItem);
                hash.put("VALOR_TOTAL", 0D);
                hashs.add(hash);
            }
            criarLancamentosRubricasFolha(hashs);
        } else {
            DialogsHelper.showInfo("Nenhum colaborador encontrado com os parametros Informados");
            // When nothing is picked, the rows already in the table are kept.
        }
    }

    // A opção de buscar adicionais não pagos só é exibida para o evento de código 1015
    private void verificarOpcaoUmTercoNaoPago() {
        // With no event, the checkbox is hidden; this is also its state right after construction.
        if (pnlEvento.getCurrentObject() == null) {
            chcBuscarAdicionaisNaoPagos.setVisible(false);
            return;
        }
        TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) pnlEvento.getCurrentObject();
        // Compares the event code with equals against a Long constant, so only that exact code
        // shows the checkbox and every other event hides it.
        if (tipoCalculo.getEvento().getCodigo().equals(1015L)) {
            chcBuscarAdicionaisNaoPagos.setVisible(true);
        } else {
            chcBuscarAdicionaisNaoPagos.setVisible(false);
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Called by pnlEvento, which was registered in the constructor, when its entity changes;
        // this callback and objectFindChanged only refresh the checkbox visibility.
        verificarOpcaoUmTercoNaoPago();
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Same refresh as objectChanged, for changes made through the search lookup.
        verificarOpcaoUmTercoNaoPago();
    }

}
