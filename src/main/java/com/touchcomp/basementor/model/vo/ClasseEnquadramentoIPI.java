/*
 * Persists a row that holds only a code of at most three characters. It is keyed by an id taken
 * from a sequence, and that id alone drives equality, hashing and the text form.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CLASSE_ENQUADRAMENTO_IPI")
public class ClasseEnquadramentoIPI implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLASSE_ENQUADRAMENTO_IPI")
    @SequenceGenerator(name = "GEN_CLASSE_ENQUADRAMENTO_IPI", sequenceName = "GEN_CLASSE_ENQUADRAMENTO_IPI", allocationSize = 1)
    @Column(name = "ID_CLASSE_ENQUADRAMENTO_IPI")
    private Long identificador;

    /**
     * Mapped to column CODIGO with length 3. The schema enforces this limit; nothing in this class
     * checks it.
     */
    @Column(name = "CODIGO", length = 3)
    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes every comparison except self-comparison false, so unsaved instances
        // never merge in sets.
        if (!(obj instanceof ClasseEnquadramentoIPI) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClasseEnquadramentoIPI) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, not the code; a null id gives "null".
        return String.valueOf(identificador);
    }
}
