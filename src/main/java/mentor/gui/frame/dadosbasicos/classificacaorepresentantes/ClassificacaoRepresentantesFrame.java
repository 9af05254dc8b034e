/*
 * Edit panel for a ClassificacaoRepresentantes record. It moves the identifier, empresa,
 * registration date and an upper-cased description between the widgets and the inherited
 * currentObject. The update timestamp has no widget, so it is kept in a field and cleared with the
 * screen. isValidBeforeSave rejects a missing object or an empty description. confirmAction calls
 * the base save and turns a duplicate-description failure into a readable message.
 */
package mentor.gui.frame.dadosbasicos.classificacaorepresentantes;

import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class ClassificacaoRepresentantesFrame extends BasePanel {

    private TLogger logger = TLogger.get(ClassificacaoRepresentantesFrame.class);
    /**
     * Update timestamp of the loaded record, held outside the widgets so screenToCurrentObject can
     * write it back; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel jLabel2;
    private ContatoLabel lblCodigo;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNome;

    public ClassificacaoRepresentantesFrame() {
        initComponents();
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new vo on each call; the registration date is parsed back from the field's text
        // with DateUtil.strToDate instead of being read as a date.
        ClassificacaoRepresentantes vo = new ClassificacaoRepresentantes();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // The description is stored upper-cased; when the text is null, the vo's description is
        // left unset.
        if (txtNome.getText() != null) {
            vo.setDescricao(txtNome.getText().toUpperCase());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOClassificacaoRepresentantes();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ClassificacaoRepresentantes vo = (ClassificacaoRepresentantes) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtNome.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // Expects the record to have an empresa with a pessoa, since the name is read through
            // that chain without checks; only the display name is written to the field.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
        }
    }

    @Override
    public void clearScreen() {
        // The base clear runs first, then the timestamp is dropped so a later save does not reuse
        // the previous record's value.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ClassificacaoRepresentantes vo = (ClassificacaoRepresentantes) currentObject;
        // Unlike a missing description, a null current object fails validation silently, with no
        // dialog.
        if (vo == null) {
            return false;
        }

        // An empty description shows an error, moves focus to the description field and blocks the
        // save.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtNome.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Only failures that findMessage matches with UNQ1_CLASSIFICACAO_REPRESENTANT become
            // the duplicate-description message; other ExceptionService instances propagate as
            // thrown.
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLASSIFICACAO_REPRESENTANT")) {
                throw new ExceptionService("Já existe um registro cadastrado com esta descrição!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Lays out a grid with the identifier label first, in the top-left cell. Row 1 holds the
     * identifier, registration date and empresa, row 2 the description label, and row 3 the
     * description field.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtNome = new ContatoTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        jLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel2, gridBagConstraints);

        txtNome.setToolTipText("Descrição Ramo de Atividade");
        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(300, 18));
        txtNome.putClientProperty("ACCESS", 1);
        txtNome.setDocument(new FixedLengthDocument(40));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The description field is the only weighted component, so it takes all spare space; the
        // value 11.0 matters only relative to other weights, and there are none.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The date field sits in column 1, with a 60-pixel left inset separating it from the
        // identifier.
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
    }
}
