/*
 * Edits a line-production event through the BasePanel cycle. afterShow loads the shift, event-type
 * and classification combos and stops the screen from opening when any of them is missing.
 * currentObjectToScreen and screenToCurrentObject move data between the entity and the fields, and
 * isValidBeforeSave checks the result. calculaHoraTotalEvento runs when either date field loses
 * focus and again before saving, so the stored hours follow the dates. The pointing type is stored
 * as a short code: 0 cell, 1 collaborator/equipment, 5 both.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsPCP;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.EventoOsProdLinProdEquip;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutivaEquip;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.classificacaoevtoslinprod.ClassificacaoEvtOsPCPFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ColabEvtOSProdLinhaProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.ColabEvtOsProdLinhaProdTableModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.EquipEvtOSProdLinhaProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model.EquipEvtOSProdLinhaProdTableModel;
import mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.service.Service;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.DateUtil;

/**
 * Register screen for one event of a line production service order (EventoOsProducaoLinhaProd):
 * the sub-order, the productive cell, the event type and classification, the work shift, how it
 * is pointed (cell, collaborator/equipment or both) and its opening and closing times, whose
 * difference gives the hours of the event. The collaborators of the event are listed.
 */
public class EventoOsProdLinhaProdFrame extends BasePanel {

    /**
     * Last-update timestamp of the loaded event. It is kept outside any field so
     * screenToCurrentObject can write it back unchanged, and clearScreen resets it.
     */
    private Timestamp dataAtualizacao;
    private ContatoComboBox cmbClassificacaoEvento;
    private ContatoComboBox cmbTipoEvento;
    private ContatoComboBox cmbTurnoDeTrabalho;
    /**
     * Makes the three pointing-type radio buttons mutually exclusive.
     */
    private ContatoButtonGroup groupTipoApont;
    private SearchEntityFrame pnlFaseProdutiva;
    private SearchEntityFrame pnlSubdivisaoOSProd;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbCelula;
    private ContatoRadioButton rdbColaboradorEquipamentos;
    private ContatoTable tblColaboradores;
    private ContatoTable tblEquipamentos;
    private ContatoButton btnAdicionarEquipamento;
    private ContatoDeleteButton btnRemoverEquipamento;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataAbertura;
    private ContatoDateTimeTextField txtDataFechamento;
    private EmpresaTextField txtEmpresa;
    private ContatoDoubleTextField txtHorasTotaisEvento;
    private IdentificadorTextField txtIdentificador;

    /**
     * Both tables start with no rows. The collaborator table is read-only, while the equipment
     * table gets rows through the add button and loses them through its remove button.
     */
    public EventoOsProdLinhaProdFrame() {
        initComponents();
        pnlSubdivisaoOSProd.setBaseDAO(CoreDAOFactory.getInstance().getDAOSubdivisaoOSProdLinhaProd());
        pnlFaseProdutiva.setBaseDAO(DAOFactory.getInstance().getFaseProdutivaDAO());
        tblColaboradores.setModel(new ColabEvtOsProdLinhaProdTableModel(null));
        tblColaboradores.setColumnModel(new ColabEvtOSProdLinhaProdColumnModel());
        tblColaboradores.setReadOnly();
        tblEquipamentos.setModel(new EquipEvtOSProdLinhaProdTableModel(null));
        tblEquipamentos.setColumnModel(new EquipEvtOSProdLinhaProdColumnModel());
        tblEquipamentos.addRemoveButton(btnRemoverEquipamento);
        btnAdicionarEquipamento.addActionListener(e -> adicionarEquipamentos());
        // The hours are derived from the dates and never typed.
        txtHorasTotaisEvento.setReadOnly();
        // Recalculating when either date loses focus keeps the hours in step while the user edits;
        // calculaHoraTotalEvento itself waits until both dates are filled.
        txtDataAbertura.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent e) {
                calculaHoraTotalEvento();
            }
        });
        txtDataFechamento.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent e) {
                calculaHoraTotalEvento();
            }
        });
    }

    /**
     * Builds every widget before laying any of them out, because borders, sizes and constraints
     * are applied to existing instances. The grid runs top to bottom: identifier row, two
     * full-width search panels, the combos, the radio buttons, the dates with the hours, the
     * collaborator list, and finally the equipment panel.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlSubdivisaoOSProd = new SearchEntityFrame();
        pnlFaseProdutiva = new SearchEntityFrame();
        cmbTipoEvento = new ContatoComboBox();
        cmbClassificacaoEvento = new ContatoComboBox();
        cmbTurnoDeTrabalho = new ContatoComboBox();
        groupTipoApont = new ContatoButtonGroup();
        rdbCelula = new ContatoRadioButton();
        rdbColaboradorEquipamentos = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();
        txtDataAbertura = new ContatoDateTimeTextField();
        txtDataFechamento = new ContatoDateTimeTextField();
        txtHorasTotaisEvento = new ContatoDoubleTextField(4);
        tblColaboradores = new ContatoTable();
        tblEquipamentos = new ContatoTable();
        btnAdicionarEquipamento = new ContatoButton();
        btnRemoverEquipamento = new ContatoDeleteButton();

        setLayout(new GridBagLayout());

        add(label("Identificador"), constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        add(txtDataCadastro, constraints(1, 1, 1, new Insets(0, 10, 0, 0)));
        add(txtEmpresa, constraints(2, 1, 2, new Insets(0, 10, 0, 0)));

        pnlSubdivisaoOSProd.setBorder(BorderFactory.createTitledBorder("Sub-Ordem de Serviço de Produção"));
        add(pnlSubdivisaoOSProd, constraints(0, 2, 4, new Insets(5, 5, 0, 0)));
        pnlFaseProdutiva.setBorder(BorderFactory.createTitledBorder("Célula Produtiva"));
        add(pnlFaseProdutiva, constraints(0, 3, 4, new Insets(5, 5, 0, 0)));

        add(label("Tipo de Evento"), constraints(0, 4, 1, new Insets(5, 5, 0, 0)));
        add(label("Classificação"), constraints(1, 4, 1, new Insets(5, 10, 0, 0)));
        add(label("Turno de Trabalho"), constraints(2, 4, 1, new Insets(5, 10, 0, 0)));
        cmbTipoEvento.setPreferredSize(new Dimension(200, 25));
        cmbClassificacaoEvento.setPreferredSize(new Dimension(200, 25));
        cmbTurnoDeTrabalho.setPreferredSize(new Dimension(200, 25));
        add(cmbTipoEvento, constraints(0, 5, 1, new Insets(0, 5, 0, 0)));
        add(cmbClassificacaoEvento, constraints(1, 5, 1, new Insets(0, 10, 0, 0)));
        add(cmbTurnoDeTrabalho, constraints(2, 5, 1, new Insets(0, 10, 0, 0)));

        rdbCelula.setText("Célula");
        rdbColaboradorEquipamentos.setText("Colaborador / Equipamentos");
        rdbAmbos.setText("Ambos");
        groupTipoApont.add(rdbCelula);
        groupTipoApont.add(rdbColaboradorEquipamentos);
        groupTipoApont.add(rdbAmbos);
        add(label("Tipo de apontamento"), constraints(0, 6, 1, new Insets(5, 5, 0, 0)));
        add(rdbCelula, constraints(0, 7, 1, new Insets(0, 5, 0, 0)));
        add(rdbColaboradorEquipamentos, constraints(1, 7, 1, new Insets(0, 10, 0, 0)));
        add(rdbAmbos, constraints(2, 7, 1, new Insets(0, 10, 0, 0)));

        add(label("Data de Abertura"), constraints(0, 8, 1, new Insets(5, 5, 0, 0)));
        add(label("Data de Fechamento"), constraints(1, 8, 1, new Insets(5, 10, 0, 0)));
        add(label("Horas do Evento"), constraints(2, 8, 1, new Insets(5, 10, 0, 0)));
        add(txtDataAbertura, constraints(0, 9, 1, new Insets(0, 5, 0, 0)));
        add(txtDataFechamento, constraints(1, 9, 1, new Insets(0, 10, 0, 0)));
        add(txtHorasTotaisEvento, constraints(2, 9, 1, new Insets(0, 10, 0, 0)));

        // The scroll pane has no weight, so its fixed 500x120 minimum and preferred sizes are what
        // keep the list visible when the frame is small.
        JScrollPane scroll = new JScrollPane(tblColaboradores);
        scroll.setBorder(BorderFactory.createTitledBorder("Colaboradores"));
        scroll.setMinimumSize(new Dimension(500, 120));
        scroll.setPreferredSize(new Dimension(500, 120));
        add(scroll, constraints(0, 10, 4, new Insets(5, 5, 0, 0)));

        // The equipment table and its add and remove buttons share a nested panel, so the buttons
        // sit under the table while the table spans both button columns.
        ContatoPanel pnlEquipamentos = new ContatoPanel(new GridBagLayout());
        pnlEquipamentos.setBorder(BorderFactory.createTitledBorder("Equipamentos"));
        JScrollPane scrollEquipamentos = new JScrollPane(tblEquipamentos);
        scrollEquipamentos.setMinimumSize(new Dimension(500, 100));
        scrollEquipamentos.setPreferredSize(new Dimension(500, 100));
        pnlEquipamentos.add(scrollEquipamentos, constraints(0, 0, 2, new Insets(0, 0, 0, 0)));
        btnAdicionarEquipamento.setText("Adicionar");
        pnlEquipamentos.add(btnAdicionarEquipamento, constraints(0, 1, 1, new Insets(3, 0, 3, 0)));
        pnlEquipamentos.add(btnRemoverEquipamento, constraints(1, 1, 1, new Insets(3, 5, 3, 0)));
        // Only this last cell carries weights, so the grid's spare width and height go to the
        // equipment panel and the rows above keep their preferred sizes at the top-left.
        GridBagConstraints last = constraints(0, 11, 4, new Insets(5, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(pnlEquipamentos, last);
    }

    /**
     * The equipment picked among those of the event's phase joins the event.
     */
    private void adicionarEquipamentos() {
        // The equipment search is limited to the chosen productive cell, so without a cell there
        // is nothing to search.
        FaseProdutiva fase = (FaseProdutiva) pnlFaseProdutiva.getCurrentObject();
        if (fase == null) {
            DialogsHelper.showError("Informe a Célula Produtiva.");
            pnlFaseProdutiva.requestFocus();
            return;
        }
        List<BaseFilter> filtros = new ArrayList<>();
        filtros.add(new BaseFilter("faseProdutiva", EnumConstantsCriteria.EQUAL, fase));
        // Each record the finder returns becomes a new event-equipment row. Nothing checks for
        // duplicates, so picking the same equipment twice adds a second row.
        for (Object o : FinderFrame.find(CoreDAOFactory.getInstance().getDAO(FaseProdutivaEquip.class), filtros)) {
            EventoOsProdLinProdEquip equip = new EventoOsProdLinProdEquip();
            equip.setFaseProdutivaEquip((FaseProdutivaEquip) o);
            tblEquipamentos.addRow(equip);
        }
    }

    private ContatoLabel label(String text) {
        ContatoLabel l = new ContatoLabel();
        l.setText(text);
        return l;
    }

    /**
     * Shared constraints: the given cell, span and insets, a north-west anchor, and no weights.
     * Callers set weights themselves where needed, as for the equipment panel.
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

    /**
     * Fills the hours from the two dates; with either date empty the value stays.
     */
    private void calculaHoraTotalEvento() {
        if ((txtDataAbertura.getCurrentDate() != null) && (txtDataFechamento.getCurrentDate() != null)) {
            txtHorasTotaisEvento.setDouble(DateUtil.calcularDifHoras(txtDataAbertura.getCurrentDate(), txtDataFechamento.getCurrentDate()));
        }
    }

    /**
     * Loads the shifts of the logged company, the event types and the classifications; the screen
     * does not open without shifts, event types or PCP options.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection dados = Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "empresa", StaticObjects.getLogedEmpresa(), 0, "descricao", true);
            if (dados == null || dados.isEmpty()) {
                // FrameDependenceException keeps the screen from opening and carries the message,
                // here as plain text. The later checks instead pass a LinkClass built from the
                // class of the screen where the missing data is registered, together with the
                // message text.
                throw new FrameDependenceException("Primeiro Cadastre os Turnos de Trabalho.");
            }
            cmbTurnoDeTrabalho.setModel(new DefaultComboBoxModel(dados.toArray()));
            dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO(), "descricao");
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre os Tipos de Eventos"));
            }
            cmbTipoEvento.setModel(new DefaultComboBoxModel(dados.toArray()));
            // The PCP options are checked before the classifications are queried;
            // isValidBeforeSave later reads the collaborator rule from them.
            if (StaticObjects.getOpcoesPCP() == null) {
                throw new FrameDependenceException(LinkClass.newInstance(OpcoesPCPFrame.class).setTexto("Primeiro, cadastre as Opções do PCP."));
            }
            dados = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoEvtOsPCP(), "descricao");
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(ClassificacaoEvtOsPCPFrame.class).setTexto("Primeiro Cadastre as Classificações eventos."));
            }
            cmbClassificacaoEvento.setModel(new DefaultComboBoxModel(dados.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os dados do evento: " + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlSubdivisaoOSProd.setAndShowCurrentObject(vo.getSubdivisaoOSProd());
            pnlFaseProdutiva.setAndShowCurrentObject(vo.getFaseProdutiva());
            cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
            cmbClassificacaoEvento.setSelectedItem(vo.getClassificacaoEvento());
            cmbTurnoDeTrabalho.setSelectedItem(vo.getTurnoDeTrabalho());
            // The codes map to the buttons as 0 Célula, 1 Colaborador / Equipamentos and 5 Ambos,
            // the same mapping screenToCurrentObject writes back.
            Short tipo = vo.getTipoApontEvento();
            rdbCelula.setSelected(tipo != null && tipo == 0);
            rdbColaboradorEquipamentos.setSelected(tipo != null && tipo == 1);
            rdbAmbos.setSelected(tipo != null && tipo == 5);
            txtDataAbertura.setCurrentDate(vo.getDataAbertura());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            // The hours are shown as stored; they are only recomputed when a date field loses
            // focus or the screen is saved.
            txtHorasTotaisEvento.setDouble(vo.getHoraEvento());
            // Both tables are filled from the event's own lists.
            tblColaboradores.addRows(vo.getColaboradoresEvtProd(), false);
            tblEquipamentos.addRows(vo.getEquipamentos(), false);
        }
    }

    /**
     * Writes into the event being shown, so its production report, collaborators and equipment
     * are kept.
     */
    @Override
    public void screenToCurrentObject() {
        EventoOsProducaoLinhaProd vo = currentObject instanceof EventoOsProducaoLinhaProd ? (EventoOsProducaoLinhaProd) currentObject : new EventoOsProducaoLinhaProd();
        // Recalculates the hours first so that setHoraEvento below stores a value matching the
        // dates, even when neither date field lost focus.
        calculaHoraTotalEvento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setSubdivisaoOSProd((SubdivisaoOSProdLinhaProd) pnlSubdivisaoOSProd.getCurrentObject());
        vo.setFaseProdutiva((FaseProdutiva) pnlFaseProdutiva.getCurrentObject());
        vo.setTipoEvento((TipoEvento) cmbTipoEvento.getSelectedItem());
        vo.setClassificacaoEvento((ClassificacaoEvtOsPCP) cmbClassificacaoEvento.getSelectedItem());
        vo.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurnoDeTrabalho.getSelectedItem());
        // Stores the code of the selected button; with no button selected, the event keeps
        // whatever code it already held.
        if (rdbCelula.isSelected()) {
            vo.setTipoApontEvento((short) 0);
        } else if (rdbColaboradorEquipamentos.isSelected()) {
            vo.setTipoApontEvento((short) 1);
        } else if (rdbAmbos.isSelected()) {
            vo.setTipoApontEvento((short) 5);
        }
        vo.setDataAbertura(txtDataAbertura.getCurrentDate());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setHoraEvento(txtHorasTotaisEvento.getDouble());
        // The collaborators are assigned as the table's list. The equipment rows are instead
        // copied into the event's existing collection, so the event keeps holding the same
        // collection object.
        vo.setColaboradoresEvtProd(tblColaboradores.getObjects());
        vo.getEquipamentos().clear();
        vo.getEquipamentos().addAll(tblEquipamentos.getObjects());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // Besides the base clearing, this drops the remembered update time and clears both search
        // panels, so a following new event does not inherit them.
        super.clearScreen();
        dataAtualizacao = null;
        pnlSubdivisaoOSProd.clearScreen();
        pnlFaseProdutiva.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New events start with pointing type Ambos, code 5.
        rdbAmbos.setSelected(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEventoOsProdLinhaProdDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlSubdivisaoOSProd.requestFocus();
    }

    /**
     * The checks of an event, in order; the first failure shows its message and stops.
     */
    @Override
    public boolean isValidBeforeSave() {
        EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) currentObject;
        if (!TextValidation.validateRequired(vo.getTipoEvento())) {
            DialogsHelper.showError("Informe o Tipo de Evento.");
            cmbTipoEvento.requestFocus();
            return false;
        }
        // A null code means no radio button was chosen.
        if (!TextValidation.validateRequired(vo.getTipoApontEvento())) {
            DialogsHelper.showError("Informe o Tipo de apontamento (celula, equipamento/colaborador, ambos).");
            rdbAmbos.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getTurnoDeTrabalho())) {
            DialogsHelper.showError("Informe o Turno de Trabalho.");
            cmbTurnoDeTrabalho.requestFocus();
            return false;
        }
        // Codes 1 and 5 point by collaborator or equipment, so at least one of the two lists must
        // have rows; code 0, cell only, needs neither. A null code was already rejected above, so
        // unboxing cannot fail here.
        if ((vo.getTipoApontEvento() == 1 || vo.getTipoApontEvento() == 5)
                && isEmpty(vo.getColaboradoresEvtProd()) && isEmpty(vo.getEquipamentos())) {
            DialogsHelper.showError("Informe os colaboradores ou os equipamentos.");
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataAbertura())) {
            DialogsHelper.showError("Informe a Data de abertura.");
            txtDataAbertura.requestFocus();
            return false;
        }
        // A closing time is optional, but when given it must not precede the opening. For example,
        // opening at 10:00 with closing at 09:00 fails, while equal times pass because only after
        // is rejected.
        if (vo.getDataFechamento() != null && vo.getDataAbertura().after(vo.getDataFechamento())) {
            DialogsHelper.showError("Data de abertura deve ser menor que a Data de Fechamento.");
            txtDataFechamento.requestFocus();
            return false;
        }
        // An event tied to a production report must have a closing time.
        if (vo.getDataFechamento() == null && vo.getComunicadoProducao() != null) {
            DialogsHelper.showError("Informe a Data de Fechamento, para comunicar a produção.");
            txtDataFechamento.requestFocus();
            return false;
        }
        // A future opening time is rejected, compared with the machine's clock at the moment of
        // saving.
        if (vo.getDataAbertura().after(new Date())) {
            DialogsHelper.showError("Data de abertura deve ser menor que a Data atual.");
            txtDataAbertura.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getSubdivisaoOSProd())) {
            DialogsHelper.showError("Informe a Ordem de Serviço de Produção.");
            pnlSubdivisaoOSProd.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getFaseProdutiva())) {
            DialogsHelper.showError("Informe a Célula Produtiva.");
            pnlFaseProdutiva.requestFocus();
            return false;
        }
        // Collaborators become mandatory only when the PCP option ObrigarInformarColEvtProd is 1;
        // a null option or any other value skips this check.
        if (StaticObjects.getOpcoesPCP() != null && StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() != null
                && StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() == 1 && isEmpty(vo.getColaboradoresEvtProd())) {
            DialogsHelper.showError("Informe os Colaboradores!");
            return false;
        }
        return true;
    }

    /**
     * Treats a null list and an empty list alike, so entities whose lists were never set go
     * through the same checks as empty ones.
     */
    private static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
