/*
 * Swing form for viewing and editing a CategoriaSt record, laid out in a grid with identifier,
 * registration date and company on one row and the description below. currentObjectToScreen fills
 * the controls from the record, and screenToCurrentObject builds a new record from them. The
 * dataAtualizacao field carries the update timestamp across that round trip. Saving goes through
 * BasePanel's confirmAction, and a unique-constraint failure becomes a readable
 * duplicate-description error.
 */
package mentor.gui.frame.dadosbasicos.categoriast;

import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Confirm;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class CategoriaStFrame extends BasePanel implements Confirm {

    /**
     * Holds the loaded record's last-update timestamp, which no control shows, so
     * screenToCurrentObject can copy it back; clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;

    private ContatoLabel lblIdCategoriaSutr;
    private ContatoLabel lblNome;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtIdCategoriaSutr;
    private ContatoTextField txtNome;

    private void initComponents() {

        lblIdCategoriaSutr = new ContatoLabel();
        txtIdCategoriaSutr = new ContatoTextField();
        lblNome = new ContatoLabel();
        txtNome = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();

        setLayout(new GridBagLayout());

        lblIdCategoriaSutr.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdCategoriaSutr, gridBagConstraints);

        txtIdCategoriaSutr.setToolTipText("Categoria Substituição Tributária");
        txtIdCategoriaSutr.setMinimumSize(new Dimension(70, 18));
        txtIdCategoriaSutr.setPreferredSize(new Dimension(70, 18));
        txtIdCategoriaSutr.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdCategoriaSutr, gridBagConstraints);


        lblNome.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNome, gridBagConstraints);

        txtNome.setToolTipText("Informe a Categoria de Substituição Tributária");
        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(300, 18));
        txtNome.putClientProperty("ACCESS", 1);
        txtNome.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The large vertical weight gives this row all extra height, and the NORTHWEST anchor
        // keeps the controls packed at the top of the panel.
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 85-pixel left inset spaces the date field away from the identifier on row 1.
        gridBagConstraints.insets = new Insets(0, 85, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The company field's column takes the extra horizontal width, since it is the only column
        // given weightx.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);
    }
    private TLogger logger = TLogger.get(getClass());

    public CategoriaStFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CategoriaSt vo = (CategoriaSt) currentObject;
            // Records without an identifier leave the form untouched. A record with one must have
            // a company with a pessoa, or reading the company name throws a NullPointerException.
            if (vo.getIdentificador() != null) {
                txtIdCategoriaSutr.setText(vo.getIdentificador().toString());
                txtNome.setText(vo.getNome());
                txtDataCadastro.setCurrentDate(vo.getDataCadastro());
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
                dataAtualizacao = vo.getDataAtualizacao();
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        CategoriaSt vo = new CategoriaSt();
        // A null or blank identifier marks a new record, which takes the logged-in company.
        // Otherwise the text is parsed as the id, and the company comes from the loaded
        // currentObject, so saving never moves the record to the current login's company.
        if ((txtIdCategoriaSutr.getText() == null) || ((txtIdCategoriaSutr.getText() != null) && (txtIdCategoriaSutr.getText().trim().length() <= 0))) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            // Non-numeric text such as "12a" throws NumberFormatException here.
            vo.setIdentificador(new Long(txtIdCategoriaSutr.getText()));
            vo.setEmpresa(((CategoriaSt) currentObject).getEmpresa());
        }
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtNome.getText() != null) {
            // The description is stored in upper case, so "icms varejo" is saved as "ICMS VAREJO".
            vo.setNome(txtNome.getText().toUpperCase());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // currentObject is replaced by a fresh instance, so only the company and the update
        // timestamp survive from the previously loaded object.
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clearing, a new record defaults to today's date and the logged-in
        // company's name.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCategoriaStDAO();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Only a failure whose message names UNQ1_CATEGORIA_ST is translated: the form is
            // cleared and a duplicate-description error is thrown. Every other ExceptionService is
            // rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CATEGORIA_ST")) {
                clearScreen();
                throw new ExceptionService("Já existe uma Categoria de Substuição Tributária com esta descrição!");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        CategoriaSt vo = (CategoriaSt) currentObject;
        // With no current object there is nothing to save, so false is returned without a dialog.
        // Otherwise a blank description shows an error and moves focus to the description field.
        if (vo != null) {

            retValue = TextValidation.validateRequired(vo.getNome());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
                txtNome.requestFocus();
                return false;
            }
        } else {
            return false;
        }
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Returns null for a record not yet saved, since only loaded records carry an identifier.
        return ((CategoriaSt) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public void cloneObject() throws Exception {
        // The description is read before the base clone runs and written back afterwards, so the
        // cloned form shows the source's description whatever the base clone does to the fields.
        String descricaoToClone = ((CategoriaSt)currentObject).getNome();
        super.cloneObject();
        txtNome.setText(descricaoToClone);
    }
}
