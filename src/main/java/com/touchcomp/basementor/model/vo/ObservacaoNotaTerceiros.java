/*
 * Persists one row of OBSERVACAO_NOTA_TERCEIROS through JPA, with a sequence-generated key, a
 * large text body and a lazy many-to-one link to ObsFaturamento. Callers fill it through the
 * setters, and the persistence provider assigns the key when the entity is persisted. Equals,
 * hashCode and toString read only that key, so an instance has a stable identity only once it has
 * been saved or loaded.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OBSERVACAO_NOTA_TERCEIROS")
public class ObservacaoNotaTerceiros implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each new row draw a single value from GEN_OBSERVACAO_NOTA_TERCEIROS
     * rather than reserving a block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OBSERVACAO_NOTA_TERCEIROS")
    @SequenceGenerator(name = "GEN_OBSERVACAO_NOTA_TERCEIROS", sequenceName = "GEN_OBSERVACAO_NOTA_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_OBSERVACAO_NOTA_TERCEIROS")
    private Long identificador;

    @Lob
    private String conteudo;

    /**
     * Lazy fetch loads the ObsFaturamento only when it is first read, so reading it after the
     * persistence context has closed may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBS_FATURAMENTO")
    private ObsFaturamento obsFaturamento;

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

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance has a null id and equals nothing but itself, so two new objects with
        // identical text are still unequal.
        if (!(obj instanceof ObservacaoNotaTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((ObservacaoNotaTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id and the Long's own hash otherwise, so the value
        // changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, for example "42" for id 42, and the text "null" while the id is
        // unset.
        return String.valueOf(identificador);
    }
}
