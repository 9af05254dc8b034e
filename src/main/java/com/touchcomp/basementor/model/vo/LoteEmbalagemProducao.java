/*
 * Persists one LOTE_EMBALAGEM_PRODUCAO row with a registration moment, an Empresa, a box count, a
 * serial and a list of EmbalagemProducao records that it owns. The foreign key to this batch lives
 * in the EmbalagemProducao rows but is written from this side. Saving or removing the batch
 * carries through to those rows, and a packaging record dropped from the list is deleted. A
 * timestamp version column guards against concurrent updates. Ids come from the
 * GEN_LOTE_EMBALAGEM_PRODUCAO sequence.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "LOTE_EMBALAGEM_PRODUCAO")
public class LoteEmbalagemProducao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOTE_EMBALAGEM_PRODUCAO")
    @SequenceGenerator(name = "GEN_LOTE_EMBALAGEM_PRODUCAO", sequenceName = "GEN_LOTE_EMBALAGEM_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_LOTE_EMBALAGEM_PRODUCAO")
    private Long identificador;

    /**
     * This is the optimistic-lock version. The provider advances it on each update and refuses an
     * update made from a stale copy, so leave it unset by hand.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stores both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * A one-way one-to-many with a join column. The provider sets ID_LOTE_EMBALAGEM_PRODUCAO on
     * each EmbalagemProducao row from this list. With orphanRemoval, an element removed from the
     * list is deleted rather than just unlinked. The list starts empty, so the getter never
     * returns null unless null is passed to the setter.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_LOTE_EMBALAGEM_PRODUCAO")
    private List<EmbalagemProducao> embalagens = new ArrayList<>();

    /**
     * The Empresa is loaded lazily and may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * A Short holds at most 32767, and nothing here ties this count to the size of the embalagens
     * list.
     */
    private Short numeroCaixas;

    /**
     * The serial is not unique in this mapping and is not used in equality.
     */
    @Column(length = 100)
    private String serial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<EmbalagemProducao> getEmbalagens() {
        return embalagens;
    }

    public void setEmbalagens(List<EmbalagemProducao> embalagens) {
        this.embalagens = embalagens;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getNumeroCaixas() {
        return numeroCaixas;
    }

    public void setNumeroCaixas(Short numeroCaixas) {
        this.numeroCaixas = numeroCaixas;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A batch without an id equals only itself; otherwise the ids must match.
        if (!(obj instanceof LoteEmbalagemProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((LoteEmbalagemProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash changes from 0 to the id's hash after the first save, so re-add the batch to
        // any hash set it was placed in earlier.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before the batch is saved.
        return String.valueOf(identificador);
    }
}
