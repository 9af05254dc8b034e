/*
 * Swing form for a maintenance record: its name, the logged company, the registration date, and
 * the services chosen for it, which are moved from an available list into an added list. afterShow
 * loads every ServicoManutencao into listaDadosServicos and refuses to open the form when there
 * are none. currentObjectToScreen fills the fields from a record and keeps its stored service
 * links in servicosGravados. screenToCurrentObject builds a fresh record from the fields and
 * reuses those stored links for services still added. The lists are enabled on new and edit, and
 * disabled on cancel and after a successful save; clearScreen resets to the logged company,
 * today's date and every service available.
 */
package mentor.gui.frame.manutencequipamentos.manutencaoequipamento;

import com.touchcomp.basementor.model.vo.ManutencaoEquipamento;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.ServicoManutencaoEquipamento;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.Print;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

import org.jdesktop.layout.GroupLayout;

public class ManutencaoEquipamentoFrame extends BasePanel implements New, Cancel, Edit, Print {

    /**
     * Update timestamp read from the shown record and copied unchanged into the record rebuilt by
     * screenToCurrentObject; reset to null by clearScreen so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Links listaServicos (list 1, available) and listaServicosAdicionados (list 2, added); the
     * add and remove buttons and clearListas all act through it.
     */
    private ContatoListBehavior contatoListBehavior;
    /**
     * Every service returned by findServicos when the form is shown; clearListas fills the
     * available list from it.
     */
    private List listaDadosServicos;
    /**
     * Service links of the record last passed to currentObjectToScreen; gravado searches it so
     * links that already exist are reused on save.
     */
    private List<ServicoManutencaoEquipamento> servicosGravados;
    /**
     * Moves the selected services from the available list to the added list.
     */
    private ContatoButton btnAddTransportador;
    /**
     * Moves the selected services from the added list back to the available list.
     */
    private ContatoButton btnRemoveTransportador;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel5;
    private ContatoPanel jPanel1;
    private ContatoPanel jPanel3;
    private ContatoPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoList listaServicos;
    private ContatoList listaServicosAdicionados;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtNomeManutencao;

    /**
     * The behavior is created after initComponents because both lists must already exist when they
     * are linked.
     */
    public ManutencaoEquipamentoFrame() {
        initComponents();
        contatoListBehavior = ContatoListBehavior.initBehavior(listaServicos, listaServicosAdicionados);
    }

    /**
     * Lays the form out on a GridBagLayout: the identifier and date on row 1 with the company to
     * their right, the name on row 3, and jPanel1 on row 4 holding the two list panels with the
     * buttons between them.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jLabel1 = new ContatoLabel();
        txtNomeManutencao = new ContatoTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        jLabel5 = new ContatoLabel();
        jPanel1 = new ContatoPanel();
        jPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listaServicos = new ContatoList();
        btnAddTransportador = new ContatoButton();
        btnRemoveTransportador = new ContatoButton();
        jPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        listaServicosAdicionados = new ContatoList();
        txtCodigo = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        jLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jLabel1, gridBagConstraints);

        txtNomeManutencao.setToolTipText("Nome da Manuten\u00e7\u00e3o");
        txtNomeManutencao.setMinimumSize(new Dimension(300, 18));
        txtNomeManutencao.setPreferredSize(new Dimension(300, 18));
        txtNomeManutencao.putClientProperty("ACCESS", 1);
        // The name field takes a FixedLengthDocument built with 100.
        txtNomeManutencao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNomeManutencao, gridBagConstraints);

        txtEmpresa.setHorizontalAlignment(0);
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 58, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        jLabel5.setText("Nome da Manuten\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel5, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createTitledBorder("Servi\u00e7os"));
        jPanel3.setPreferredSize(new Dimension(200, 200));

        jScrollPane1.setViewportView(listaServicos);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        jPanel1.add(jPanel3, gridBagConstraints);
        jPanel3.getAccessibleContext().setAccessibleName("Servicos");

        btnAddTransportador.setText("Adicionar>>");
        btnAddTransportador.setMinimumSize(new Dimension(100, 20));
        btnAddTransportador.setPreferredSize(new Dimension(100, 20));
        btnAddTransportador.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddTransportadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel1.add(btnAddTransportador, gridBagConstraints);

        btnRemoveTransportador.setText("<<Remover");
        btnRemoveTransportador.setMinimumSize(new Dimension(100, 20));
        btnRemoveTransportador.setPreferredSize(new Dimension(100, 20));
        btnRemoveTransportador.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoveTransportadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        jPanel1.add(btnRemoveTransportador, gridBagConstraints);

        jPanel4.setBorder(BorderFactory.createTitledBorder("Servi\u00e7os Adicionados"));
        jPanel4.setPreferredSize(new Dimension(200, 200));

        jScrollPane2.setViewportView(listaServicosAdicionados);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(2, jScrollPane2, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        jPanel1.add(jPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jPanel1, gridBagConstraints);

        txtCodigo.setToolTipText("Manuten\u00e7\u00e3o");
        // The identifier cannot be typed; it is only filled from a loaded record, and
        // screenToCurrentObject reads it back to decide whether the record already has one.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);
    }

    /**
     * Does nothing while getCurrentState() returns 0, so the lists cannot be changed in that
     * state.
     */
    private void btnRemoveTransportadorActionPerformed(ActionEvent evt) {
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList2ToList1();
        }
    }

    private void btnAddTransportadorActionPerformed(ActionEvent evt) {
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList1ToList2();
        }
    }

    /**
     * Runs the base afterShow first, then loads the services the form depends on; a lookup failure
     * is rethrown as FrameDependenceException with the original message appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            setListaDadosServicos(findServicos());
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Servi\u00e7os." + ex.getMessage());
        }
        // A null and an empty result both stop the form, since a record cannot be saved without at
        // least one service.
        if ((getListaDadosServicos() == null) || (getListaDadosServicos().isEmpty())) {
            throw new FrameDependenceException("Primeiro cadastre os Servi\u00e7os!");
        }
    }

    /**
     * A null current object leaves the screen as it is. The identifier field is only written when
     * the record has an identifier, and the company name is read through getEmpresa().getPessoa().
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject == null) {
            return;
        }
        ManutencaoEquipamento vo = ((ManutencaoEquipamento) currentObject);
        if (vo.getIdentificador() != null) {
            txtCodigo.setLong(vo.getIdentificador());
        }
        txtNomeManutencao.setText(vo.getNome());
        txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        buildList(vo);
        dataAtualizacao = vo.getDataAtualizacao();
    }

    /**
     * Collects the ServicoManutencao of each stored link and passes them to constructLists with 2.
     * servicosGravados is replaced even when the record has no links; in that case the lists are
     * left untouched.
     */
    private void buildList(ManutencaoEquipamento vo) {
        List<ServicoManutencao> data = new ArrayList<>();
        servicosGravados = vo.getServico();
        if (vo.getServico() != null) {
            for (ServicoManutencaoEquipamento s : vo.getServico()) {
                data.add(s.getServico());
            }
            contatoListBehavior.constructLists(data, 2);
        }
    }

    /**
     * No report exists for this form; printing only shows an error dialog.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getManutencaoEquipamentoDAO();
    }

    /**
     * Always builds a new ManutencaoEquipamento rather than changing the shown one, and both
     * branches assign the logged company. An empty identifier field leaves the identifier unset,
     * so the record is treated as new. The name is upper-cased, so "Bomba" is saved as "BOMBA".
     * The date is parsed back from the field text.
     */
    @Override
    public void screenToCurrentObject() {
        ManutencaoEquipamento vo = new ManutencaoEquipamento();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().length() > 0)) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setNome(txtNomeManutencao.getText().toUpperCase());
        vo.setServico(getServicos(vo));
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    /**
     * Turns each entry of the added list into a link to m, reusing the stored link when one
     * exists. A null or empty list gives an empty result, which isValidBeforeSave then rejects.
     */
    private List<ServicoManutencaoEquipamento> getServicos(ManutencaoEquipamento m) {
        List<ServicoManutencaoEquipamento> data = new ArrayList<>();
        if (listaServicosAdicionados.getObjects() != null) {
            for (Object s : listaServicosAdicionados.getObjects()) {
                // A service the record already had keeps its stored row, so that saving an edit
                // does not add a second row for it.
                ServicoManutencaoEquipamento vo = gravado((ServicoManutencao) s);
                vo.setServico((ServicoManutencao) s);
                vo.setManutencaoEquipamento(m);
                data.add(vo);
            }
        }
        return data;
    }

    /**
     * Finds the stored link whose service has the same identifier; the first match wins. For
     * example, with stored links for services 4 and 7 and an added list holding 7 and 9, service 7
     * gets its stored link back and service 9 gets a new, empty link.
     */
    private ServicoManutencaoEquipamento gravado(ServicoManutencao servico) {
        if (servicosGravados != null) {
            for (ServicoManutencaoEquipamento g : servicosGravados) {
                if (servico.getIdentificador().equals(g.getServico().getIdentificador())) {
                    return g;
                }
            }
        }
        return new ServicoManutencaoEquipamento();
    }

    /**
     * Checks the record built by screenToCurrentObject: a null record fails without a message;
     * otherwise the name is checked before the services, and the first failure shows its message,
     * moves focus to the field concerned and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ManutencaoEquipamento vo = ((ManutencaoEquipamento) currentObject);
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Nome é Obrigatório!");
            txtNomeManutencao.requestFocus();
            return false;
        }
        // Only an empty list fails here; screenToCurrentObject always sets a list, even when
        // nothing was added.
        retValue = !vo.getServico().isEmpty();
        if (retValue == false) {
            ContatoDialogsHelper.showError("Selecione ao menos um Servico de ManutencaoEquipamento!");
            listaServicos.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Clearing servicosGravados stops a new record from reusing the links of the record shown
     * before it; clearListas puts every loaded service back into the available list.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        servicosGravados = null;
        clearListas();
    }

    /**
     * Reads the identifier of the current object, which must be a ManutencaoEquipamento.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((ManutencaoEquipamento) currentObject).getIdentificador();
    }

    /**
     * Selects identifier, name, hodometro and hodometroTolerancia for the records whose identifier
     * lies between the :id1 and :id2 parameters, ordered by name.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.ManutencaoEquipamento(m.identificador,m.nome,m.hodometro,m.hodometroTolerancia) "
                + "from com.touchcomp.basementor.model.vo.ManutencaoEquipamento m where m.identificador between :id1 and :id2 order by m.nome";
    }

    /**
     * After a successful save the lists are disabled again. When findMessage finds the unique
     * constraint name in the failure, the error becomes a duplicate-name message; any other
     * failure is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            listaServicos.requestFocus();
            listaServicos.setEnabled(false);
            listaServicosAdicionados.setEnabled(false);
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_MANUTENCAO_EQUIPAMENTO")){
                throw new ExceptionService ("Já existe uma Manutenção com o mesmo nome!");
            }
            throw ex;
        }
    }

    @Override
    public void getFirstFocus() {
        txtNomeManutencao.requestFocus();
    }

    /**
     * Loads every ServicoManutencao; afterShow stores the result in listaDadosServicos.
     */
    public List findServicos() throws ExceptionService {
        return Service.simpleFindAll(DAOFactory.getInstance().getServicoManutencaoDAO());
    }

    public List getListaDadosServicos() {
        return listaDadosServicos;
    }

    public void setListaDadosServicos(List listaDadosServicos) {
        this.listaDadosServicos = listaDadosServicos;
    }

    /**
     * Resets the pair so every loaded service is available and none are added; it relies on
     * afterShow having loaded the services first.
     */
    public void clearListas() {
        contatoListBehavior.constructLists(getListaDadosServicos(), new ArrayList<>(), true, 2);
    }

    /**
     * Locks both lists once editing is abandoned.
     */
    @Override
    public void cancelAction() {
        listaServicos.setEnabled(false);
        listaServicosAdicionados.setEnabled(false);
    }

    /**
     * Unlocks both lists so services can be moved while an existing record is edited.
     */
    @Override
    public void editAction() throws ExceptionService {
        listaServicos.setEnabled(true);
        listaServicosAdicionados.setEnabled(true);
    }

    /**
     * Unlocks both lists for a new record; the add and remove buttons still depend on
     * getCurrentState().
     */
    @Override
    public void newAction() throws ExceptionService {
        listaServicos.setEnabled(true);
        listaServicosAdicionados.setEnabled(true);
    }

    /**
     * Copies the set into a new ArrayList, in the set's iteration order.
     */
    public List convertSetToList(Set set) {
        return new ArrayList(set);
    }
}
