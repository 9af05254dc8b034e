package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import mentorcore.exceptions.ExceptionService;

/**
 * A parameter an import listener asks for before importing: its key, description, value type,
 * whether it is required, and the value typed (as text).
 */
public class ParametroImportacao {

    private String key;
    private String descricao;
    private Class type;
    private Boolean obrigatorio = Boolean.FALSE;
    private String valor;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Class getType() {
        return type;
    }

    public void setType(Class type) {
        this.type = type;
    }

    public void setObrigatorio(Boolean obrigatorio) {
        this.obrigatorio = obrigatorio;
    }

    /**
     * A required parameter left empty is refused with its description.
     */
    public String getValor() throws ExceptionService {
        if (Boolean.TRUE.equals(obrigatorio) && (valor == null || valor.trim().isEmpty())) {
            throw new ExceptionService("Informe o parâmetro obrigatório: " + descricao);
        }
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
