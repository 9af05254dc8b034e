/*
 * Maps one row of APUR_COMIS_REPRE_TITUL_VENC, which holds a Double valor tied to one
 * TituloRepresentante and one ApuracaoComissaoRepresentante. It uses the same two join column
 * names as ApuracaoComissaoRepresentanteTitulosFat but stores its rows in its own table and
 * sequence. Identity for equals, hashCode and toString comes only from the generated
 * identificador.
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
@Table(name = "APUR_COMIS_REPRE_TITUL_VENC")
public class ApuracaoComissaoRepresentanteTitulosVenc implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each persisted row takes the next single value from
     * GEN_APUR_COMIS_REPRE_TITUL_VENC.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APUR_COMIS_REPRE_TITUL_VENC")
    @SequenceGenerator(name = "GEN_APUR_COMIS_REPRE_TITUL_VENC", sequenceName = "GEN_APUR_COMIS_REPRE_TITUL_VENC", allocationSize = 1)
    @Column(name = "ID_APUR_COMIS_REPRE_TITUL_VENC")
    private Long identificador;

    /**
     * Lazy link, which becomes a proxy until first read. Reading it outside an open persistence
     * context cannot load the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO_REPRESENTANTE")
    private TituloRepresentante tituloRepresentante;

    /**
     * Default-named column with no initial value, so it reads as null until set.
     */
    private Double valor;

    /**
     * Foreign key to the grouping apuracao. It is loaded lazily like the title link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_COMISSAO_REPRE")
    private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TituloRepresentante getTituloRepresentante() {
        return tituloRepresentante;
    }

    public void setTituloRepresentante(TituloRepresentante tituloRepresentante) {
        this.tituloRepresentante = tituloRepresentante;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public ApuracaoComissaoRepresentante getApuracaoComissaoRepresentante() {
        return apuracaoComissaoRepresentante;
    }

    public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
        this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs a non-null key on this side. Two instances both holding id 12 are equal,
        // while an unsaved one equals only itself.
        if (!(obj instanceof ApuracaoComissaoRepresentanteTitulosVenc) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoComissaoRepresentanteTitulosVenc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for an unsaved instance, so the hash changes when the key is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
