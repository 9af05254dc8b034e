/*
 * Persists rows of table TIPO_PERGUNTA_PESQUISA: a sequence-generated key plus one nullable Short
 * field. Equality and hashing are based only on the key.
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
@Table(name = "TIPO_PERGUNTA_PESQUISA")
public class TipoPerguntaPesquisa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_PERGUNTA_PESQUISA")
    @SequenceGenerator(name = "GEN_TIPO_PERGUNTA_PESQUISA", sequenceName = "GEN_TIPO_PERGUNTA_PESQUISA", allocationSize = 1)
    @Column(name = "ID_TIPO_PERGUNTA_PESQUISA")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without a key the object equals only itself. Otherwise any instance of this class or a
        // subclass with the same key is equal, and the other side's key is read through
        // getIdentificador().
        if (!(obj instanceof TipoPerguntaPesquisa) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoPerguntaPesquisa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while the key is null, so the hash changes once the database
        // assigns an id; instances held in hash sets across a save must be re-added.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * The wrapper type keeps an unset value as SQL NULL rather than 0.
     */
    private Short contabiliza;

    public Short getContabiliza() {
        return contabiliza;
    }

    public void setContabiliza(Short contabiliza) {
        this.contabiliza = contabiliza;
    }
}
