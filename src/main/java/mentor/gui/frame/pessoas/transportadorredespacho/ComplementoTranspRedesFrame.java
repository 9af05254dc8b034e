/*
 * Edits the complementary contact and tax data of a redispatch carrier, extending the generic
 * complement frame and using the text fields, radio buttons and shared state it provides.
 * currentObjectToScreen copies a ComplementoTranspRedes into the widgets, and
 * screenToCurrentObject builds a fresh one from them and stores it in currentObject.
 * isValidBeforeSave then checks that stored object, so it only sees what the last
 * screenToCurrentObject call built. The final state registration check uses the inherited uf field
 * and the live text field rather than the stored object, and may rewrite that field in a formatted
 * form.
 */
package mentor.gui.frame.pessoas.transportadorredespacho;

import com.touchcomp.basementor.constants.enums.impostos.icms.EnumConstContrEstadoIcms;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.constants.enums.uf.EnumConstUF;
import com.touchcomp.basementor.model.vo.ComplementoTranspRedes;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;
import com.touchcomp.basementorvalidator.others.inscricaoestadual.ValidateInscricaoEstadual;

import contato.dialog.ContatoDialogsHelper;

import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.util.FormatUtil;
import mentor.validation.text.TextValidation;

public class ComplementoTranspRedesFrame extends ComplementoFrame {

    @Override
    public void currentObjectToScreen() {
        // Nothing is shown when there is no current object or it has no id, so a new unsaved
        // complement leaves the widgets as they are.
        if (currentObject != null) {
            ComplementoTranspRedes vo = (ComplementoTranspRedes) currentObject;
            if (vo.getIdComp() != null) {
                txtCodigo.setText(vo.getIdComp().toString());
                txtFone1.setText(vo.getFone1());
                txtFone2.setText(vo.getFone2());
                txtFax1.setText(vo.getFax1());
                txtFax2.setText(vo.getFax2());
                txtCel1.setText(vo.getCel1());
                txtCel2.setText(vo.getCel2());
                txtCGC.setText(vo.getCnpj());
                txtInscEstadual.setText(vo.getInscEst());
                txtSite.setText(vo.getSite());
                dataAtualizacao = vo.getDataAtualizacao();
                // A null or unrecognised person type selects no button, so the previous selection
                // stays on screen.
                if ((vo.getTipoPessoa() != null) && (vo.getTipoPessoa().equals(EnumConstTipoPessoaComplementar.FISICA.getEnumId()))) {
                    rdbPessoaFisica.setSelected(true);
                } else if ((vo.getTipoPessoa() != null) && (vo.getTipoPessoa().equals(EnumConstTipoPessoaComplementar.JURIDICA.getEnumId()))) {
                    rdbPessoaJuridica.setSelected(true);
                } else if ((vo.getTipoPessoa() != null) && (vo.getTipoPessoa().equals(EnumConstTipoPessoaComplementar.CEI.getEnumId()))) {
                    rdbPessoaCEI.setSelected(true);
                }
                // Any non-null value other than contributor or non-contributor selects the exempt
                // button.
                if (vo.getContribuinteEstado() != null) {
                    if (isEquals(vo.getContribuinteEstado(), EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId())) {
                        rdbSim.setSelected(true);
                    } else if (isEquals(vo.getContribuinteEstado(), EnumConstContrEstadoIcms.NAO_CONTRIBUINTE.getEnumId())) {
                        rdbNao.setSelected(true);
                    } else {
                        rdbIsento.setSelected(true);
                    }
                }

            }

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built each time rather than updating the loaded one, so any field not
        // copied here is lost.
        ComplementoTranspRedes vo = new ComplementoTranspRedes();
        // The id is set only when the code field has non-blank text, which keeps new records
        // without an id.
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            vo.setIdComp(new Long(txtCodigo.getText()));
        }
        vo.setFone1(txtFone1.getText());
        vo.setFone2(txtFone2.getText());
        vo.setFax1(txtFax1.getText());
        vo.setFax2(txtFax2.getText());
        vo.setCel1(txtCel1.getText());
        vo.setCel2(txtCel2.getText());
        // An empty field becomes null so the required check in isValidBeforeSave rejects it; other
        // text is trimmed.
        if (txtCGC.getText().equals("")) {
            vo.setCnpj(null);
        } else {
            vo.setCnpj(txtCGC.getText().trim());
        }
        // Upper-casing stores an entry such as "isento" as "ISENTO", matching the exemption test
        // in isInscricaoEstadual.
        String text = txtInscEstadual.getText();
        if (text != null) {
            text = text.toUpperCase();
        }
        vo.setInscEst(text);
        vo.setSite(txtSite.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        // If no button in a group is selected, that attribute is left unset on the new object.
        if (rdbSim.isSelected()) {
            vo.setContribuinteEstado(EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId());
        } else if (rdbNao.isSelected()) {
            vo.setContribuinteEstado(EnumConstContrEstadoIcms.NAO_CONTRIBUINTE.getEnumId());
        } else if (rdbIsento.isSelected()) {
            vo.setContribuinteEstado(EnumConstContrEstadoIcms.ISENTO.getEnumId());
        }
        if (rdbPessoaFisica.isSelected()) {
            vo.setTipoPessoa(EnumConstTipoPessoaComplementar.FISICA.getEnumId());
        } else if (rdbPessoaJuridica.isSelected()) {
            vo.setTipoPessoa(EnumConstTipoPessoaComplementar.JURIDICA.getEnumId());
        } else if (rdbPessoaCEI.isSelected()) {
            vo.setTipoPessoa(EnumConstTipoPessoaComplementar.CEI.getEnumId());
        }

        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ComplementoTranspRedes vo = (ComplementoTranspRedes) currentObject;
        // A null object means screenToCurrentObject has not run, so saving is refused.
        if (vo == null) {
            return false;
        }
        // Each phone, mobile and fax value may have at most 11 characters: 11 passes, 12 fails.
        // Null fields are skipped. Checks stop at the first failure, which shows a message and
        // focuses that field.
        if (vo.getFone1() != null) {
            retValue = vo.getFone1().length() < 12;
            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Telefone só pode possuir até 11 numeros!");
                txtFone1.requestFocus();
                return false;
            }
        }
        if (vo.getFone2() != null) {
            retValue = vo.getFone2().length() < 12;
            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Telefone só pode possuir até 11 numeros!");
                txtFone2.requestFocus();
                return false;
            }
        }
        if (vo.getCel1() != null) {
            retValue = vo.getCel1().length() < 12;
            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Celular só pode possuir até 11 numeros!");
                txtCel1.requestFocus();
                return false;
            }
        }
        if (vo.getCel2() != null) {
            retValue = vo.getCel2().length() < 12;
            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Celular só pode possuir até 11 numeros!");
                txtCel2.requestFocus();
                return false;
            }
        }
        if (vo.getFax1() != null) {
            retValue = vo.getFax1().length() < 12;
            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Fax só pode possuir até 11 numeros!");
                txtFax1.requestFocus();
                return false;
            }
        }
        if (vo.getFax2() != null) {
            retValue = vo.getFax2().length() < 12;
            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Fax só pode possuir até 11 numeros!");
                txtFax2.requestFocus();
                return false;
            }
        }

        // Consiste Existencia de CNPJ
        retValue = TextValidation.validateRequired(vo.getCnpj());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo CNPJ / CPF não informado!");
            txtCGC.requestFocus();
            return false;
        }
        // The document is validated only after the required check, so the validator never receives
        // an empty value.
        if (!ValidadeCPFCNPJ.isValid(vo.getCnpj())) {
            ContatoDialogsHelper.showError("O número CNPJ/CPF é inválido!");
            txtCGC.requestFocus();
            return false;
        }

        //Consiste Inscrição Estadual
        retValue = TextValidation.validateRequired(vo.getInscEst());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Inscrição Estadual não informado!");
            txtInscEstadual.requestFocus();
            return false;
        }
        // The last step checks the state registration against the state held in uf.
        if (!(isInscricaoEstadual())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The check runs only when a state is set and the field has text. The literal "ISENTO", in any
     * case, skips validation. A valid number is rewritten in the field, formatted by
     * FormatUtil.formatIE for the state's string form. An invalid one shows a warning message.
     */
    private Boolean isInscricaoEstadual() {
        if ((uf != null) && (txtInscEstadual.getText() != null)) {
            if (!txtInscEstadual.getText().toUpperCase().equalsIgnoreCase("ISENTO")) {
                if (!ValidateInscricaoEstadual.isValid(txtInscEstadual.getText(), EnumConstUF.get(ToolString.refina(uf.getSigla())))) {
                    ContatoDialogsHelper.showError("Inscrição Estadual parece ser Inválida.");
                    return true;
                } else {
                    txtInscEstadual.setText(FormatUtil.formatIE(uf.toString(), txtInscEstadual.getText()));
                }
            }
        }
        return true;
    }
}
