/*
 * Tree node filled by the XML import: a ModelObject carries class name, type, name, path and
 * value, its child nodes in fields, and a list of WhereField conditions. WhereField is an inner
 * class tied to an enclosing ModelObject, and conditions nest through their own whereField lists,
 * groups holding children and leaves holding attribute, operation and parameter. Both lists start
 * empty, so their getters return null only after a setter is given null.
 */
package mentor.service.impl.exportarimportarbi;

import java.util.ArrayList;
import java.util.List;

public class ModelObject {

    private String classe;
    /**
     * The importer appends to this list through getFields, so the getter hands out the live list,
     * not a copy.
     */
    private List<ModelObject> fields = new ArrayList<ModelObject>();
    private String name;
    private String fullPath;
    private String value;
    private Short type;
    private String mask;

    private List<WhereField> whereField = new ArrayList<WhereField>();

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public List<ModelObject> getFields() {
        return fields;
    }

    public void setFields(List<ModelObject> fields) {
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<WhereField> getWhereField() {
        return whereField;
    }

    public void setWhereField(List<WhereField> whereField) {
        this.whereField = whereField;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    /**
     * Non-static, so each instance is created through an outer ModelObject, as the importer does
     * with m.new WhereField().
     */
    public class WhereField {

        private Short operacao;
        /**
         * Per the importer, 0 or 1 marks a group whose children sit in whereField; any other value
         * marks a leaf comparison.
         */
        private Short opcao;
        private String classe;
        private String atributo;
        private String fullPathAtributo;
        private List<WhereField> whereField = new ArrayList<WhereField>();
        private String parametro1;
        private String parametroExcel;

        public Short getOperacao() {
            return operacao;
        }

        public void setOperacao(Short operacao) {
            this.operacao = operacao;
        }

        public String getClasse() {
            return classe;
        }

        public void setClasse(String classe) {
            this.classe = classe;
        }

        public String getAtributo() {
            return atributo;
        }

        public void setAtributo(String atributo) {
            this.atributo = atributo;
        }

        public String getFullPathAtributo() {
            return fullPathAtributo;
        }

        public void setFullPathAtributo(String fullPathAtributo) {
            this.fullPathAtributo = fullPathAtributo;
        }

        public Short getOpcao() {
            return opcao;
        }

        public void setOpcao(Short opcao) {
            this.opcao = opcao;
        }

        public List<WhereField> getWhereField() {
            return whereField;
        }

        public void setWhereField(List<WhereField> whereField) {
            this.whereField = whereField;
        }

        public String getParametro1() {
            return parametro1;
        }

        public void setParametro1(String parametro1) {
            this.parametro1 = parametro1;
        }

        public String getParametroExcel() {
            return parametroExcel;
        }

        public void setParametroExcel(String parametroExcel) {
            this.parametroExcel = parametroExcel;
        }

    }

    /**
     * Prefers name, then classe with every occurrence of mentorcore.model.vo removed, then
     * Object's default: classe mentorcore.model.vo.Produto with no name prints .Produto.
     */
    @Override
    public String toString() {
        return (name != null) ? name : ((classe != null) ? classe.replace("mentorcore.model.vo", "") : super.toString());
    }

}
