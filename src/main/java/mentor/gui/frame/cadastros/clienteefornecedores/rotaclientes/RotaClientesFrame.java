/*
 * Swing editing screen for a customer route: header fields (identifier, registration date,
 * company, description), a representative chosen among active ones, a city group from a combo, and
 * an ordered table of customer billing units. currentObjectToScreen fills the fields and the table
 * from a RotaClientes, with items sorted by sequence number. screenToCurrentObject builds a fresh
 * RotaClientes from the screen and points each table item back at it. The add, remove and move
 * buttons edit the table, and each of them then renumbers the rows 1..n in visible order.
 * afterShow must find at least one city group or the screen refuses to open, and the option menu
 * adds map geolocation, search by customer and a background route sync.
 */
package mentor.gui.frame.cadastros.clienteefornecedores.rotaclientes;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GrupoCidades;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RotaClientes;
import com.touchcomp.basementor.model.vo.RotaClientesItem;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.clienteefornecedores.rotaclientes.model.RotaClienteItemColumnModel;
import mentor.gui.frame.cadastros.clienteefornecedores.rotaclientes.model.RotaClienteItemTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.MapaPessoasFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rotaclientepedido.ServiceRotaClientePedido;

public class RotaClientesFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Update timestamp of the loaded record; no field shows it, so it is kept here and copied onto
     * the rebuilt object in screenToCurrentObject, and cleared in clearScreen so a new record does
     * not inherit the previous record's value.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(RotaClientesFrame.class);
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton btnRemover;
    private ContatoComboBox cmbGrupoCidades;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlRepresentante;
    private ContatoTable tblRotaClientes;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters: initComponents creates the widgets, and initFieds then needs them non-null to
     * attach listeners and replace the placeholder table model.
     */
    public RotaClientesFrame() {
        initComponents();
        initFieds();
    }

    /**
     * Registers this frame as the listener of the four table buttons, swaps the placeholder model
     * from initComponents for the route item table and column models, and limits the
     * representative lookup to rows whose ativo equals the value of SIM.
     */
    private void initFieds() {
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        tblRotaClientes.setModel(new RotaClienteItemTableModel(null));
        tblRotaClientes.setColumnModel(new RotaClienteItemColumnModel());
        tblRotaClientes.setReadWrite();
        btnParaBaixo.addActionListener(this);
        btnParaCima.addActionListener(this);
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(),
                Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
    }

    /**
     * Builds the widgets and lays them on a GridBagLayout by rows: 0 identifier label, 1
     * identifier/date/company, 2-3 description, 4-5 city group, 7 representative, 8 button strip,
     * 9 table; the table cell is the only one with weight, so it takes any extra space.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblRotaClientes = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        btnParaBaixo = new ContatoButton();
        btnParaCima = new ContatoButton();
        pnlRepresentante = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        cmbGrupoCidades = new ContatoComboBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // Placeholder four-column model; initFieds replaces it with the route item model right
        // after construction.
        tblRotaClientes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblRotaClientes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // Button strip is its own panel; "Para cima" sits at gridx 2, so it appears left of "Para
        // baixo" at gridx 4.
        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        contatoPanel1.add(btnRemover, new GridBagConstraints());

        btnParaBaixo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDown()));
        btnParaBaixo.setText("Para baixo");
        btnParaBaixo.setToolTipText("Clique para mover a Linha selecionada para Baixo");
        btnParaBaixo.setMinimumSize(new Dimension(120, 20));
        btnParaBaixo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(btnParaBaixo, gridBagConstraints);

        btnParaCima.setIcon(new ImageIcon(ImageProviderFact.get().getImageUp()));
        btnParaCima.setText("Para cima");
        btnParaCima.setToolTipText("Clique para mover a Linha selecionada para Cima");
        btnParaCima.setMinimumSize(new Dimension(120, 20));
        btnParaCima.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(btnParaCima, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        contatoLabel3.setText("Grupo Cidades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbGrupoCidades, gridBagConstraints);
    }

    /**
     * A null current object leaves the screen as it is.
     */
    @Override
    public void currentObjectToScreen() {
        RotaClientes vo = (RotaClientes) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            // Items are sorted in place before being shown, so the record's own item list is
            // reordered as well.
            tblRotaClientes.addRows(ordenarListaItens(vo.getItens()), false);
            dataAtualizacao = vo.getDataAtualizacao();
            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();
            // Selection depends on the record's group being equal to one of the entries loaded
            // into the combo by afterShow.
            cmbGrupoCidades.setSelectedItem(vo.getGrupoCidades());
        }
    }

    /**
     * Always builds a new RotaClientes instead of editing the loaded one, so any property not
     * copied here is not carried over; dataAtualizacao survives only through the field.
     */
    @Override
    public void screenToCurrentObject() {
        RotaClientes vo = new RotaClientes();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // getItens sets each row's parent reference to this new object before returning the rows.
        vo.setItens(getItens(vo));
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setGrupoCidades((GrupoCidades) cmbGrupoCidades.getSelectedItem());

        currentObject = vo;
    }

    /**
     * Besides the base clearing, drops the stored timestamp so a following new record starts
     * without one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORotaClientes();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Each move is followed by renumbering, so nrSequencial always matches the row order the user
     * sees.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            adicionarClientes();
        } else if (e.getSource().equals(btnRemover)) {
            removerClientes();
        } else if (e.getSource().equals(btnParaBaixo)) {
            tblRotaClientes.moveDownSelectedRow();
            reordenarIndices();
        } else if (e.getSource().equals(btnParaCima)) {
            tblRotaClientes.moveUpSelectedRow();
            reordenarIndices();
        }
    }

    /**
     * Opens a finder over billing units and, for each picked unit, scans the table with equals on
     * its unit; only units not yet in the route become new items, appended at the end. Example:
     * table holds A,B and the user picks B,C; B is skipped, C is added and renumbering gives it 3.
     */
    private void adicionarClientes() {
        List unidades = finderLista(CoreDAOFactory.getInstance().getDAOUnidadeFatCliente());
        for (Object o : unidades) {
            boolean achou = false;
            UnidadeFatCliente un = (UnidadeFatCliente) o;
            for (Object ob : tblRotaClientes.getObjects()) {
                RotaClientesItem rt = (RotaClientesItem) ob;
                if (un.equals(rt.getUnidadeFatCliente())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                RotaClientesItem rt = new RotaClientesItem();
                rt.setUnidadeFatCliente(un);
                tblRotaClientes.addRow(rt);
            }
        }
        reordenarIndices();
    }

    /**
     * Deletes the selected rows and renumbers the rest; removing the second of rows 1,2,3 leaves
     * 1,2.
     */
    private void removerClientes() {
        tblRotaClientes.deleteSelectedRowsFromStandardTableModel();
        reordenarIndices();
    }

    /**
     * Assigns nrSequencial = position + 1 to every row in table order, then repaints so the
     * sequence column shows the new values. Example: after moving the third row up, order A,C,B
     * becomes 1,2,3, so C now holds 2.
     */
    private void reordenarIndices() {
        List linhas = tblRotaClientes.getObjects();
        for (int i = 0; i < linhas.size(); i++) {
            RotaClientesItem l = (RotaClientesItem) linhas.get(i);
            l.setNrSequencial(i + 1);
        }
        tblRotaClientes.repaint();
    }

    /**
     * Sets each row's rotaClientes to the object being built and returns the list given by
     * getObjects.
     */
    private List<RotaClientesItem> getItens(RotaClientes vo) {
        for (Object r : tblRotaClientes.getObjects()) {
            ((RotaClientesItem) r).setRotaClientes(vo);
        }
        return tblRotaClientes.getObjects();
    }

    /**
     * Reads currentObject, so screenToCurrentObject has to run first; only the description is
     * required, and on failure the user is told and focus goes to that field.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        RotaClientes vo = (RotaClientes) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Option ids 1 to 3 are the ones matched in processOption.
     */
    @Override
    public List getOptions() {
        List op = new LinkedList();
        op.add(new OptionMenu().setIdOption(1).setTexto("Geolocalizar Clientes"));
        op.add(new OptionMenu().setIdOption(2).setTexto("Pesquisar por Cliente"));
        op.add(new OptionMenu().setIdOption(3).setTexto("Sincronizar cliente/Rota"));
        return op;
    }

    /**
     * Any id other than 1, 2 or 3 is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            geolocalizar();
        } else if (option.getIdOption() == 2) {
            pesquisarPorCliente();
        } else if (option.getIdOption() == 3) {
            sincronizarRotaCliente();
        }
    }

    /**
     * Runs as a registered background task: opens the people map screen in state 1, then takes the
     * main body content and casts it to MapaPessoasFrame, which relies on that navigation having
     * put the map frame in the body. The billing units of all table rows are passed in table
     * order.
     */
    private void geolocalizar() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando posições...") {

            @Override
            public void run() {
                LinkClass l = new LinkClass(MapaPessoasFrame.class);
                l.setState(1);
                MenuDispatcher.gotToResource(l);
                Component c = MainFrame.getInstance().getBodyPanel().getContent();
                List unidades = new LinkedList();
                for (Object o : tblRotaClientes.getObjects()) {
                    unidades.add(((RotaClientesItem) o).getUnidadeFatCliente());
                }
                ((MapaPessoasFrame) c).showUnidadesFatMapa(unidades);
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    private void pesquisarPorCliente() {
        // Allowed only when getCurrentState() is 0; any other state shows an error and does
        // nothing.
        if (getCurrentState() == 0) {
            // Searches route items rather than routes; each item found is mapped to its parent
            // route, and that list becomes the browse list, positioned on its first record. An
            // empty or null result changes nothing.
            List<RotaClientesItem> rotasItens = FinderFrame.find(DAOFactory.getInstance().getDAORotaClienteItem());
            if (rotasItens != null && rotasItens.isEmpty() == false) {
                List<RotaClientes> rotas = new ArrayList<RotaClientes>();
                for (RotaClientesItem item : rotasItens) {
                    rotas.add(item.getRotaClientes());
                }
                setList(rotas);
                first();
            }
        } else {
            DialogsHelper.showError("O estado da tela não permite esse tipo de operação.");
        }
    }

    /**
     * Sorts ascending by nrSequencial in place and returns the same list; every item needs a
     * non-null number, since Integer.compareTo is called on it. Example: items numbered 3,1,2 come
     * back as 1,2,3.
     */
    private List<RotaClientesItem> ordenarListaItens(List<RotaClientesItem> itens) {
        Collections.sort(itens, new Comparator<RotaClientesItem>() {

            @Override
            public int compare(RotaClientesItem o1, RotaClientesItem o2) {
                Integer n1 = o1.getNrSequencial();
                Integer n2 = o2.getNrSequencial();
                return n1.compareTo(n2);
            }
        });
        return itens;
    }

    /**
     * Fills the city group combo with all registered groups; a null or empty result throws
     * FrameDependenceException, so the screen cannot be used until groups exist. Service failures
     * are logged and rethrown as the same exception type with a different message.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List data = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOGrupoCidades());
            if (data == null || data.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre os grupos de cidades.");
            }
            cmbGrupoCidades.setModel(new DefaultComboBoxModel(data.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os grupos de cidades.");
        }
    }

    /**
     * Background task that first asks for confirmation; only OK_OPTION proceeds. It runs the
     * route/order service with the SINC_ROTA_CLIENTE_GR_CIDADES operation, casts the result to
     * String and appends it to the success message. An ExceptionService is logged and shown as a
     * generic error, and the screen's contents are not reloaded afterwards.
     */
    private void sincronizarRotaCliente() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Processando Rotas...") {

            @Override
            public void run() {
                int op = DialogsHelper.showQuestion("Esta operacao pode demorar varios minutos, de acordo com o volume de dados a ser processado. Continuar?");
                if (op == JOptionPane.OK_OPTION) {
                    try {
                        String ret = (String) CoreServiceFactory.getServiceRotaClientePedido()
                                .execute(new CoreRequestContext(), ServiceRotaClientePedido.SINC_ROTA_CLIENTE_GR_CIDADES);
                        DialogsHelper.showBigInfo("Rotas atualizadas com sucesso.\n" + ret);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao processar os dados.");
                    }
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }
}
