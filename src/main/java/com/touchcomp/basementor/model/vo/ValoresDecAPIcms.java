/*
 * Joins a ValoresDeclaratorios entry and an ApuracaoICMS with one Double amount, stored in
 * VALORES_DEC_AP_ICMS. Both links are lazy many-to-one, so each side may be referenced by many
 * rows, and nothing in this class stops two rows from pairing the same two records. Equality,
 * hashing and the text form depend only on identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "VALORES_DEC_AP_ICMS")
public class ValoresDecAPIcms implements InterfaceVO, Serializable {

    /**
     * One value is drawn from the sequence per insert (allocationSize 1); until then identificador
     * is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VALORES_DEC_AP_ICMS")
    @SequenceGenerator(name = "GEN_VALORES_DEC_AP_ICMS", sequenceName = "GEN_VALORES_DEC_AP_ICMS", allocationSize = 1)
    @Column(name = "ID_VALORES_DEC_AP_ICMS")
    private Long identificador;

    private Double valor;

    /**
     * Loaded on first access. ValoresDeclaratorios holds no collection back to these rows, so they
     * are reached by querying from this end.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VALORES_DECLARATORIOS")
    private ValoresDeclaratorios valoresDeclaratorios;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_ICMS")
    private ApuracaoICMS apuracaoIcms;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public ValoresDeclaratorios getValoresDeclaratorios() {
        return valoresDeclaratorios;
    }

    public void setValoresDeclaratorios(ValoresDeclaratorios valoresDeclaratorios) {
        this.valoresDeclaratorios = valoresDeclaratorios;
    }

    public ApuracaoICMS getApuracaoIcms() {
        return apuracaoIcms;
    }

    public void setApuracaoIcms(ApuracaoICMS apuracaoIcms) {
        this.apuracaoIcms = apuracaoIcms;
    }

    /**
     * An instance with a null identificador is equal only to itself; otherwise the two ids are
     * compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValoresDecAPIcms) || identificador == null) {
            return false;
        }
        return identificador.equals(((ValoresDecAPIcms) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id and the id's own hash after persisting, so the hash
     * changes when the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
