/*
 * Persists one large text, conteudo, under a sequence-generated id in CONDICAO_USO_EVT_C_TE.
 * Equality and hashing follow identificador, and toString shows only the id.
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
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONDICAO_USO_EVT_C_TE")
public class CondicaoUsoEvtCTe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONDICAO_USO_EVT_C_TE")
    @SequenceGenerator(name = "GEN_CONDICAO_USO_EVT_C_TE", sequenceName = "GEN_CONDICAO_USO_EVT_C_TE", allocationSize = 1)
    @Column(name = "ID_CONDICAO_USO_EVT_C_TE")
    private Long identificador;

    @Lob
    private String conteudo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes any other object unequal. Only the same reference, caught by the check
        // above, matches an unsaved instance.
        if (!(obj instanceof CondicaoUsoEvtCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((CondicaoUsoEvtCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null", while id 7 gives "7".
        return String.valueOf(identificador);
    }
}
