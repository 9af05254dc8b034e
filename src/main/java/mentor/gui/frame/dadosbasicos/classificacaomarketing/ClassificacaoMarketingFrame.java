/*
 * Builds and runs a Swing form for one marketing classification record: a description, an active
 * flag, a technical sheet model and a list of user sectors allowed to use it. Data goes from the
 * record to the widgets in currentObjectToScreen, and back in screenToCurrentObject, which builds
 * a new entity and replaces currentObject with it. afterShow fills the model combo from the
 * database. The Add and Remove buttons edit the sector list through actionPerformed. confirmAction
 * turns a duplicate-description constraint failure into a readable message.
 */
package mentor.gui.frame.dadosbasicos.classificacaomarketing;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import datechooser.beans.DateChooserDialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class ClassificacaoMarketingFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here between
     * loading and saving, and clearScreen resets it so a new record does not inherit a stale
     * value.
     */
    private Timestamp dataAtualizacao;
    private final static TLogger logger = TLogger.get(ClassificacaoMarketingFrame.class);
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcAtivo;
    private ContatoComboBox cmbModeloFichaTecnica;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel2;
    private DateChooserDialog dateChooserDialog1;
    private JScrollPane jScrollPane1;
    private ContatoList listSetores;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Read-only flags and listeners are set only after initComponents, because the widgets do not
     * exist before it runs. This panel is the listener for both buttons and tells them apart by
     * event source.
     */
    public ClassificacaoMarketingFrame() {
        initComponents();
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        // The description field is configured with the value 200 through setColuns.
        txtDescricao.setColuns(200);
        txtDataCadastro.setReadOnly();
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * Lays the form out on a GridBagLayout: identifier, registration date and company on row 1,
     * the active box on row 2, description label and field on rows 3–4, model label and combo on
     * rows 5–6, and the sector panel on row 8.
     */
    private void initComponents() {

        dateChooserDialog1 = new DateChooserDialog();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        chcAtivo = new ContatoCheckBox();
        cmbModeloFichaTecnica = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        listSetores = new ContatoList();

        setLayout(new GridBagLayout());

        txtIdentificador.setToolTipText("Indentificador da Procedência de Solicitação");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Procedência da Solicitação");
        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        add(txtDataCadastro, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbModeloFichaTecnica, gridBagConstraints);

        contatoLabel3.setText("Modelo Ficha Técnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Setores que poderão utilizar essa classficação"));

        // Icons are loaded from the classpath through getResource, so the image files must be
        // packaged under /images.
        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        contatoPanel2.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        contatoPanel2.add(btnRemover, new GridBagConstraints());

        jScrollPane1.setMinimumSize(new Dimension(450, 23));
        jScrollPane1.setPreferredSize(new Dimension(450, 130));
        jScrollPane1.setViewportView(listSetores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 4, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        // The sector panel takes weight 1.0 in both directions, so it absorbs the extra space when
        // the form is resized while the fields above keep their preferred sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the method returns and the widgets keep whatever they already
        // show.
        ClassificacaoMarketing vo = (ClassificacaoMarketing) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            dataAtualizacao = vo.getDataAtualizacao();
            // The record's sectors are passed to the list widget together with the flag false.
            listSetores.addObjects(vo.getSetoresUsuario(), false);
            cmbModeloFichaTecnica.setSelectedItem(vo.getModeloFichaTecnica());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh entity is built on each call rather than the loaded one being edited, so any
        // field not copied here is not carried into the saved object except through
        // dataAtualizacao.
        ClassificacaoMarketing vo = new ClassificacaoMarketing();
        vo.setIdentificador(txtIdentificador.getLong());
        // The description is stored in upper case, so "abc" and "Abc" are both saved as "ABC" and
        // cannot coexist under a uniqueness rule on the description.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setSetoresUsuario(getSetores(vo));
        // A DefaultComboBoxModel built from a non-empty array preselects its first element, so
        // unless the user changes it a new record gets the first model loaded in afterShow.
        vo.setModeloFichaTecnica((ModeloFichaTecnica) cmbModeloFichaTecnica.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOClassificacaoMarketing();
    }

    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Only failures that carry the UNQ1_CLASSIFICACAO_MARKETING constraint name are reworded.
        // Every other ExceptionService is rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLASSIFICACAO_MARKETING")) {
                throw new ExceptionService("Já existe uma Classificação Marketing cadastrada com esta descrição.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the description because the identifier and registration date fields are
        // read-only.
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtIdentificador.setLong(null);
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // It validates currentObject and not the widgets, so it sees a typed description only
        // after screenToCurrentObject has copied it. A blank description shows an error, moves
        // focus to the field and blocks the save.
        ClassificacaoMarketing vo = (ClassificacaoMarketing) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    private List<SetorUsuario> getSetores(ClassificacaoMarketing vo) {
        // The list's contents are returned as they are, cast to a list of SetorUsuario.
        return (List<SetorUsuario>) listSetores.getObjects();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source is compared against each button so that one listener can serve both. Remove
        // drops only the entry currently selected in the list.
        if (e.getSource().equals(btnAdicionar)) {
            adicionarSetores();
        } else if (e.getSource().equals(btnRemover)) {
            listSetores.removeSelectedObject();
        }
    }

    /**
     * Adds each sector returned by finderLista for the sector DAO unless an equal one is already
     * listed. For example, with A and B listed and B, C returned, only C is added. The check is a
     * linear scan of the list for each returned item.
     */
    private void adicionarSetores() {
        List classificacoes = finderLista(DAOFactory.getInstance().getDAOSetorUsuario());
        for (Object o : classificacoes) {
            boolean achou = false;
            for (Object ob : listSetores.getObjects()) {
                if (o.equals(ob)) {
                    achou = true;
                    break;
                }
            }
            if (achou == false) {
                listSetores.addObject(o);
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start with the active box checked.
        chcAtivo.setSelected(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            // The models are loaded with "descricao" passed to simpleFindAll. A query failure is
            // logged and rethrown as a FrameDependenceException, so the frame reports that a
            // dependency could not be loaded.
            List<ModeloFichaTecnica> modelos = (List<ModeloFichaTecnica>) Service.simpleFindAll(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), "descricao");
            cmbModeloFichaTecnica.setModel(new DefaultComboBoxModel(modelos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os modelos de ficha técnica.");
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always passes false for the base class flag.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The caller's useClassFilter is ignored; false is always passed on to the base class.
        super.findFromPrimaryKey(key, false);
    }
}
