/*
 * Swing panel for editing a PessoaTransporte record within the BasePanel edit cycle. clearScreen
 * and currentObjectToScreen fill the fields, screenToCurrentObject builds a fresh entity from
 * them, and isValidBeforeSave followed by confirmAction gate and perform the save. A Pessoa is
 * chosen by typing its code, which triggers a lookup on focus loss, or through the search button.
 * pesquisarPessoa then fills the person, address and complement areas and seeds a default billing
 * unit. The chosen person is kept in the pessoa field until the entity is rebuilt. The billing
 * units live in an UnidadeFatTransporteFrame that holds a reference back to this panel, and its
 * list becomes the entity's unit collection.
 */
package mentor.gui.frame.cadastros.transportes.pessoatransporte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class PessoaTransporteFrame extends BasePanel implements New, Edit {

    /**
     * Update timestamp taken from the loaded entity and copied onto the entity rebuilt in
     * screenToCurrentObject. It is null after clearScreen, so a new record carries none.
     */
    private Timestamp dataAtualizacao;
    private static TLogger logger = TLogger.get(PessoaTransporteFrame.class);
    /**
     * Person currently selected on screen. preencherPessoa sets it and clearPessoa nulls it, and
     * screenToCurrentObject copies it into the entity. isValidBeforeSave refuses to save while it
     * is null.
     */
    private Pessoa pessoa;
    /**
     * Created in the field initializer so the constructor can hand it a reference to this frame
     * and place it in the scroll pane.
     */
    private UnidadeFatTransporteFrame pnlUnidadesFaturamento = new UnidadeFatTransporteFrame();
    private ContatoSearchButton btnPesquisarPessoa;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblCodigoPessoa;
    private ContatoLabel lblContato;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNomeFantasia;
    private ContatoLabel lblRazaoSocial;
    private ContatoPanel pnlCadastro;
    private ComplementoFrame pnlComplemento;
    private EnderecoFrame pnlEndereco;
    private ContatoScrollPane scrollUnidades;
    private ContatoLongTextField txtCodigoPessoa;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeFantasia;
    private ContatoTextField txtRazaoSocial;

    public PessoaTransporteFrame() {
        initComponents();
        // The address and complement sub-panels get the same "ACCESS" client property value of 0
        // that initComponents gives several text fields.
        pnlEndereco.putClientProperty("ACCESS", 0);
        pnlComplemento.putClientProperty("ACCESS", 0);
        // Back-reference so the billing-unit panel can reach this frame; the panel is then shown
        // inside the scroll pane of the "Unidade de Faturamento" tab.
        pnlUnidadesFaturamento.setPessoaTransporteFrame(this);
        scrollUnidades.setViewportView(pnlUnidadesFaturamento);
    }

    /**
     * Builds four tabs in order: Cadastro, Endereço, Dados Complementares and Unidade de
     * Faturamento. Cadastro uses GridBag rows: label at 0, identifier/date/company at 1, the
     * person code block at 2, trade name at 3 and 4, contact at 5 and 6.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoPanel5 = new ContatoPanel();
        lblCodigoPessoa = new ContatoLabel();
        lblRazaoSocial = new ContatoLabel();
        txtCodigoPessoa = new ContatoLongTextField();
        txtRazaoSocial = new ContatoTextField();
        btnPesquisarPessoa = new ContatoSearchButton();
        txtContato = new ContatoTextField();
        lblNomeFantasia = new ContatoLabel();
        lblContato = new ContatoLabel();
        txtNomeFantasia = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        pnlEndereco = new EnderecoFrame();
        contatoPanel3 = new ContatoPanel();
        pnlComplemento = new ComplementoFrame();
        contatoPanel4 = new ContatoPanel();
        scrollUnidades = new ContatoScrollPane();

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The left inset of 128 pushes the date field away from the identifier in the same row.
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        contatoPanel5.setMinimumSize(new Dimension(500, 35));
        contatoPanel5.setPreferredSize(new Dimension(500, 35));
        lblCodigoPessoa.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(lblCodigoPessoa, gridBagConstraints);

        lblRazaoSocial.setText("Razão Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(lblRazaoSocial, gridBagConstraints);

        // Leaving the code field runs a lookup with the typed code, so the person fills in without
        // pressing the search button.
        txtCodigoPessoa.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(txtCodigoPessoa, gridBagConstraints);

        txtRazaoSocial.putClientProperty("ACCESS", 0);
        txtRazaoSocial.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtRazaoSocial, gridBagConstraints);

        // The button runs the same lookup but with a null code, which pesquisarPessoa passes
        // through to findPessoa.
        btnPesquisarPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(btnPesquisarPessoa, gridBagConstraints);

        // The code, company-name and search-button block spans five columns in row 2 of the
        // Cadastro grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(contatoPanel5, gridBagConstraints);

        txtContato.putClientProperty("ACCESS", 0);
        txtContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The contact field is added before its label and the trade-name rows, but gridy fixes the
        // order on screen, not the order of add calls.
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtContato, gridBagConstraints);

        lblNomeFantasia.setText("Nome Fantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblNomeFantasia, gridBagConstraints);

        lblContato.setText("Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblContato, gridBagConstraints);

        txtNomeFantasia.putClientProperty("ACCESS", 0);
        txtNomeFantasia.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtNomeFantasia, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        GroupLayout contatoPanel2Layout = new GroupLayout(contatoPanel2);
        contatoPanel2.setLayout(contatoPanel2Layout);
        contatoPanel2Layout.setHorizontalGroup(
                contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlEndereco, GroupLayout.DEFAULT_SIZE, 770, Short.MAX_VALUE));
        contatoPanel2Layout.setVerticalGroup(
                contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlEndereco, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE));

        contatoTabbedPane1.addTab("Endereço", contatoPanel2);

        GroupLayout contatoPanel3Layout = new GroupLayout(contatoPanel3);
        contatoPanel3.setLayout(contatoPanel3Layout);
        contatoPanel3Layout.setHorizontalGroup(
                contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlComplemento, GroupLayout.DEFAULT_SIZE, 770, Short.MAX_VALUE));
        contatoPanel3Layout.setVerticalGroup(
                contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlComplemento, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE));

        contatoTabbedPane1.addTab("Dados Complementares", contatoPanel3);

        // The units scroll pane fills the tab (fill BOTH) with 77 pixels of internal padding in
        // each direction.
        contatoPanel4.setPreferredSize(new Dimension(721, 460));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(scrollUnidades, gridBagConstraints);

        contatoTabbedPane1.addTab("Unidade de Faturamento", contatoPanel4);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(contatoTabbedPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(contatoTabbedPane1, GroupLayout.PREFERRED_SIZE, 788, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(65, Short.MAX_VALUE)));
    }

    private void txtCodigoPessoaFocusLost(FocusEvent evt) {
        // Passes whatever code was typed; zero or negative values are ignored inside
        // pesquisarPessoa.
        pesquisarPessoa(txtCodigoPessoa.getLong());
    }

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        pesquisarPessoa(null);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            PessoaTransporte vo = (PessoaTransporte) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // The person is stored before preencherPessoa runs, so getPessoa reflects the loaded
            // entity even though preencherPessoa sets it again.
            setPessoa(vo.getPessoa());
            if (getPessoa() != null) {
                preencherPessoa(getPessoa());
            }
            if (vo.getUnidadeFatTransporte() != null) {
                // The units are copied into a new ArrayList, so adding or removing rows in the
                // panel changes that list rather than the entity's own collection. The first unit
                // is then shown.
                pnlUnidadesFaturamento.setList(new ArrayList<>(vo.getUnidadeFatTransporte()));
                pnlUnidadesFaturamento.first();
                pnlUnidadesFaturamento.currentObjectToScreen();
            }
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        clearPessoa();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        pnlUnidadesFaturamento.setList(new ArrayList<>());
        pnlUnidadesFaturamento.setCurrentObject(null);
    }

    @Override
    public void screenToCurrentObject() {
        PessoaTransporte vo = new PessoaTransporte();
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The date is parsed back from the field's text, not read as a Date from the component.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (getPessoa() != null) {
            vo.setPessoa(getPessoa());
        }
        vo.setPessoa(getPessoa());
        vo.setUnidadeFatTransporte(pnlUnidadesFaturamento.getList());
        // Each unit from the panel gets its parent pointed at this new instance, so no unit still
        // refers to an earlier PessoaTransporte object.
        for (UnidadeFatTransporte v : vo.getUnidadeFatTransporte()) {
            v.setPessoaTransporte(vo);
        }
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPessoaTransporte();
    }

    @Override
    public void getFirstFocus() {
        if (txtCodigoPessoa.isEnabled()) {
            txtCodigoPessoa.requestFocus();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        ManageComponents.manageComponentsState(pnlEndereco, 0, false);
        ManageComponents.manageComponentsState(pnlComplemento, 0, false);
        btnPesquisarPessoa.setEnabled(true);
        txtCodigoPessoa.setEnabled(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        ManageComponents.manageComponentsState(pnlEndereco, 0, false);
        ManageComponents.manageComponentsState(pnlComplemento, 0, false);
        btnPesquisarPessoa.setEnabled(false);
        txtCodigoPessoa.setEnabled(false);
    }

    @Override
    protected Long getChavePrimaria() {
        return ((PessoaTransporte) currentObject).getIdentificador();
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Shows the person's code, contact, name, trade name, complement and address, and records it
     * as the selected person. A null argument clears the person area instead, including the units
     * list.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtCodigoPessoa.setLong(p.getIdentificador());
            txtContato.setText(p.getPessoaContato());
            txtRazaoSocial.setText(p.getNome());
            txtNomeFantasia.setText(p.getNomeFantasia());
            pnlComplemento.setCurrentObject(p.getComplemento());
            pnlComplemento.currentObjectToScreen();
            pnlEndereco.setCurrentObject(p.getEndereco());
            pnlEndereco.currentObjectToScreen();
            setPessoa(p);
        } else {
            clearPessoa();
        }
    }

    private void pesquisarPessoa(Long id) {
        // Works only when the current state is not 0. The code must be null (search button) or
        // positive; a typed 0 or a negative value does nothing.
        if (getCurrentState() != 0) {
            if (id == null || id > 0) {
                try {
                    Pessoa p = PessoaUtilities.findPessoa(id);
                    // A person whose state code is "EX" is accepted without CNPJ validation. Any
                    // other person is accepted only when validarCNPJPessoaPrinc returns true; if
                    // it returns false, nothing on screen changes and the previous person stays.
                    if ((p != null) && (p.getEndereco().getCidade().getUf().getSigla().equals("EX"))) {
                        preencherPessoa(p);
                        criarUnidadeFaturamentoPadrao(p);
                    } else if ((p != null) && PessoaUtilities.validarCNPJPessoaPrinc(p)) {
                        preencherPessoa(p);
                        criarUnidadeFaturamentoPadrao(p);
                    }
                } catch (ExceptionNotFound ex) {
                    ContatoDialogsHelper.showError("Pessoa Inexistente!");
                    clearPessoa();
                } catch (ExceptionNotActive ex) {
                    ContatoDialogsHelper.showError("Pessoa Inativa!");
                    clearPessoa();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
                }
            }
        }
    }

    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        // Adds a unit only when the list is empty. Choosing a second person after units exist
        // keeps the old units, since preencherPessoa does not touch the list.
        if (pnlUnidadesFaturamento.getList().isEmpty()) {
            UnidadeFatTransporte vo = new UnidadeFatTransporte();
            // A new Endereco is filled field by field, so the unit's address is a separate object
            // from the person's own address.
            Endereco end = new Endereco();
            end.setBairro(p.getEndereco().getBairro());
            end.setCep(p.getEndereco().getCep());
            end.setCidade(p.getEndereco().getCidade());
            end.setComplemento(p.getEndereco().getComplemento());
            end.setLogradouro(p.getEndereco().getLogradouro());
            end.setNumero(p.getEndereco().getNumero());
            vo.setDescricao(p.getNome());
            vo.setInscricaoEstadual(p.getComplemento().getInscEst());
            // Phone fallback: Fone1 when non-blank, otherwise Cel1 when non-blank, otherwise the
            // unit has no phone. Whichever is chosen is passed through ClearUtil.refina.
            if (p.getComplemento().getFone1() != null && p.getComplemento().getFone1().trim().length() > 0) {
                vo.setFone(ClearUtil.refina(p.getComplemento().getFone1()));
            } else if (p.getComplemento().getCel1() != null && p.getComplemento().getCel1().trim().length() > 0) {
                vo.setFone(ClearUtil.refina(p.getComplemento().getCel1()));
            }
            vo.setEndereco(end);
            // The seeded unit is flagged as the default billing unit.
            vo.setUnidadeFatPadrao(EnumConstantsMentorSimNao.SIM.value);
            List aux = new ArrayList<>();
            aux.add(vo);
            pnlUnidadesFaturamento.setList(aux);
            // Positions the panel on the single new unit. Unlike currentObjectToScreen, no
            // currentObjectToScreen call follows here.
            pnlUnidadesFaturamento.first();
        }
    }

    private void clearPessoa() {
        // Empties the person fields and sub-panels and drops every billing unit, so clearing the
        // person also discards units entered for it. Only the complement panel has its current
        // object set to null before clearing.
        txtCodigoPessoa.clear();
        txtContato.clear();
        txtRazaoSocial.clear();
        txtNomeFantasia.clear();
        pnlComplemento.setCurrentObject(null);
        pnlComplemento.clearScreen();
        pnlEndereco.clearScreen();
        pnlUnidadesFaturamento.setList(new ArrayList<>());
        setPessoa(null);
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        PessoaTransporte vo = (PessoaTransporte) currentObject;
        if (vo == null) {
            return false;
        } else if (vo.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa é Obrigatório!");
            return false;
        } else if (vo.getUnidadeFatTransporte() == null || vo.getUnidadeFatTransporte().isEmpty()) {
            ContatoDialogsHelper.showError("Cadastre uma Unidade de Faturamento!");
            return false;
        } else if (!vo.getPessoa().getEndereco().getCidade().getUf().getSigla().equals("EX")) {
            for (UnidadeFatTransporte u : vo.getUnidadeFatTransporte()) {
                if (u.getInscricaoEstadual() == null || u.getInscricaoEstadual().trim().length() <= 0) {
                    ContatoDialogsHelper.showError("Informe a Inscrição Estadual das Unidades de Faturamento!");
                    return false;
                }
            }
        }

        if (!validarEndereco(vo)) {
            return false;
        }
        return retValue;
    }

    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Runs the inherited save. When the error chain contains the unique constraint
     * UNQ1_PESSOA_TRANSPORTE, it is replaced by a message saying this Pessoa already has a record.
     * Any other error is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PESSOA_TRANSPORTE")) {
                throw new ExceptionService("Já existe Pessoa Transporte cadastrado com a mesma Pessoa!");
            }
            throw ex;
        }
    }

    private boolean validarEndereco(PessoaTransporte vo) {
        // Compares every pair of active units (ativo equal to 1) by CEP, ignoring case, and skips
        // a unit compared with itself through equals. For example, units A and B both active with
        // the same CEP fail with an error. If B has ativo 0 the pair is ignored and the check
        // passes. Inactive units never block a save here.
        List<UnidadeFatTransporte> aux = new ArrayList<>(vo.getUnidadeFatTransporte());
        for (UnidadeFatTransporte u : vo.getUnidadeFatTransporte()) {
            if (u.getAtivo().shortValue() == 1) {
                for (UnidadeFatTransporte u1 : aux) {
                    if (u1.getAtivo().shortValue() == 1) {
                        if (!u.equals(u1)) {
                            if (u.getEndereco().getCep().equalsIgnoreCase(u1.getEndereco().getCep())) {
                                DialogsHelper.showError("Existe mais de uma unidade de faturamento com o mesmo CEP.");
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
