/*
 * Swing form for a milk-collection line record (CadastroLinhaLeite), with line code, cooperative,
 * name and carrier text fields under a standard header holding id, company and registration date.
 * currentObjectToScreen fills the fields from currentObject, and screenToCurrentObject builds a
 * fresh record from them. isValidBeforeSave then checks that record, and getDAO supplies the DAO
 * for it. The update timestamp has no field on screen, so it is kept in a member between loading
 * and rebuilding the record.
 */
package mentor.gui.frame.fiscal.folhaleite;

import com.touchcomp.basementor.model.vo.CadastroLinhaLeite;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Cadastro de Linhas do Leite
 */
public class CadastroLinhaLeiteFrame extends BasePanel {

    /**
     * Holds the loaded record's update timestamp so screenToCurrentObject can copy it into the new
     * record it builds; without it, that value would be lost on every rebuild.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoTextField txtCarreteiro;
    private ContatoTextField txtCooperativa;
    private ContatoTextField txtLinha;
    private ContatoTextField txtNome;
    
    public CadastroLinhaLeiteFrame() {
        initComponents();
    }

    /**
     * Lays everything out in a single GridBagLayout column: the header on row 0, then each label
     * on an odd row with its field on the even row just below it.
     */
    private void initComponents() {

        cabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtLinha = new ContatoTextField();
        txtCooperativa = new ContatoTextField();
        txtNome = new ContatoTextField();
        txtCarreteiro = new ContatoTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // With no gridx or gridy set, the header is the first component placed and lands in the
        // top cell.
        add(cabecalho, gridBagConstraints);

        contatoLabel1.setText("Linha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Cooperativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Carreteiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Minimum and preferred sizes are both fixed, so the short code field keeps its 60 by 25
        // size even when the panel is narrow.
        txtLinha.setMinimumSize(new Dimension(60, 25));
        txtLinha.setPreferredSize(new Dimension(60, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtLinha, gridBagConstraints);

        txtCooperativa.setMinimumSize(new Dimension(60, 25));
        txtCooperativa.setPreferredSize(new Dimension(60, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCooperativa, gridBagConstraints);

        // No size is set here, so the name field takes its own preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the last field gets the extra width and height, and with its top-left anchor this
        // pushes the whole column into the panel's upper-left corner instead of centring it.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCarreteiro, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields are left as they are.
        if (currentObject != null) {
            CadastroLinhaLeite vo = (CadastroLinhaLeite) currentObject;
            // The header identifier is only set for a positive id; a null or zero id leaves
            // whatever the header already shows.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            txtLinha.setText(vo.getCodigo());
            txtCooperativa.setText(vo.getCooperativa());
            txtCarreteiro.setText(vo.getCarreteiro());
            txtNome.setText(vo.getNome());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built each time rather than updating the existing one, so currentObject
        // is replaced and any property not copied here is not carried over.
        CadastroLinhaLeite vo = new CadastroLinhaLeite();
        // The id is only copied when positive, so a new entry gets no id from the header.
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCodigo(txtLinha.getText());
        vo.setCooperativa(txtCooperativa.getText());
        vo.setCarreteiro(txtCarreteiro.getText());
        vo.setNome(txtNome.getText());
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroLinhaLeite();
    }

    @Override
    public void getFirstFocus() {
        txtLinha.requestFocus();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must already have run for the check to see the
     * typed values.
     */
    @Override
    public boolean isValidBeforeSave() {
        CadastroLinhaLeite vo = (CadastroLinhaLeite) currentObject;
        boolean retValue = true;
        
        // Fields are checked in screen order. The first one that fails shows its message, takes
        // focus and ends the check, so only one error appears per attempt.
        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Informe a Linha");
            txtLinha.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getCooperativa());
        if (!retValue) {
            DialogsHelper.showError("Informe a Cooperativa");
            txtCooperativa.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            DialogsHelper.showError("Informe o nome da linha");
            txtNome.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getCarreteiro());
        if (!retValue) {
            DialogsHelper.showError("Informe o Carreteiro");
            txtCarreteiro.requestFocus();
            return retValue;
        }

        return retValue;
    }
}
