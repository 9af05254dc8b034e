/*
 * Edits the address of a redispatch carrier on top of the generic address frame, sharing its
 * inherited text fields, the cidade selection and dataAtualizacao. currentObjectToScreen loads an
 * EnderecoTranspRedes into those widgets, and screenToCurrentObject builds a new one from them
 * into currentObject. isValidBeforeSave then checks that object in a fixed order, from the postal
 * code down to the country's IBGE code.
 */
package mentor.gui.frame.pessoas.transportadorredespacho;

import com.touchcomp.basementor.model.vo.EnderecoTranspRedes;

import contato.dialog.ContatoDialogsHelper;

import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.validation.text.TextValidation;

public class EnderecoTranspRedesFrame extends EnderecoFrame {

    @Override
    public void currentObjectToScreen() {
        // Unlike the complement frame, the address fields are filled even when the identifier is
        // null, and only the code field waits for one.
        if (currentObject != null) {
            EnderecoTranspRedes vo = (EnderecoTranspRedes) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            getTxtCep().setText(vo.getCep());
            txtEndereco.setText(vo.getLogradouro());
            txtBairro.setText(vo.getBairro());
            cidade = vo.getCidade();
            txtNumero.setText(vo.getNumero());
            txtComplemento.setText(vo.getComplemento());
            dataAtualizacao = vo.getDataAtualizacao();
            // Runs last, after cidade and the text fields have been set.
            populateStaticFields();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The id is copied only when the code field has non-blank text, so a new address is saved
        // without one.
        EnderecoTranspRedes end = new EnderecoTranspRedes();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            end.setIdentificador(new Long(txtCodigo.getText()));
        }
        end.setComplemento(txtComplemento.getText());
        end.setCep(getTxtCep().getText());
        end.setLogradouro(txtEndereco.getText());
        end.setCidade(cidade);
        end.setBairro(txtBairro.getText());
        end.setNumero(txtNumero.getText());
        end.setDataAtualizacao(dataAtualizacao);
        currentObject = end;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        EnderecoTranspRedes vo = (EnderecoTranspRedes) currentObject;
        if (vo == null) {
            return false;
        }
        // The CEP must be present and at least 8 characters after trimming: "12345678" or
        // "12345-678" passes, "1234567" fails.
        retValue = TextValidation.validateRequired(vo.getCep()) && (vo.getCep()).trim().length() > 7;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo CEP é Obrigatório!");
            getTxtCep().requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getLogradouro());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Endereço é Obrigatório!");
            txtEndereco.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNumero());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Numero é Obrigatório!");
            txtNumero.requestFocus();
            return false;
        }

        // The city checks walk from the city to its IBGE code, state, country and country IBGE
        // code. Each step reads through the object the previous step required, so this order must
        // be kept. No field is focused on these failures.
        retValue = TextValidation.validateRequired(vo.getCidade());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo cidade é obrigatório!");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCidade().getCodIbge());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo código cidade é obrigatório!");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCidade().getUf());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo UF é Obrigatório!");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCidade().getUf().getPais());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo País é Obrigatório!");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCidade().getUf().getPais().getCodIbge());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Código do País é Obrigatório!");
            return false;
        }
        // Every check passed at this point, so this returns true.
        return retValue;

    }
}
