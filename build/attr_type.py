#!/usr/bin/env python3
"""Gives the app's attrs the type id the code's own numbers carry (0x7f04xxxx, attrs.StyleAttributes and
the library R classes in src/main/java): Debian's aapt v1 insists on attr as type 1 ("First type is not
attr!"), so after it has packaged, type 1 and type 4 change places in resources.ap_ (the table and every
compiled XML) and in the R.java files it wrote.  Argument: the build folder (target)."""
import os, re, struct, sys, zipfile

A, B = 1, 4
REFERENCES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((B if (v >> 16) & 0xff == A else A) << 16)
    return v


def fix_u32(d, at):
    struct.pack_into('<I', d, at, swap_id(struct.unpack_from('<I', d, at)[0]))


def fix_value(d, at):  # Res_value: size, res0, dataType, data
    if d[at + 3] in REFERENCES:
        fix_u32(d, at + 4)


def fix_type_chunk(d, c):
    type_id, _, _, count, entries_start = struct.unpack_from('<BBHII', d, c + 8)
    header_size = struct.unpack_from('<H', d, c + 2)[0]
    d[c + 8] = {A: B, B: A}.get(type_id, type_id)
    for i in range(count):
        off = struct.unpack_from('<I', d, c + header_size + 4 * i)[0]
        if off == 0xffffffff:
            continue
        e = c + entries_start + off
        size, flags = struct.unpack_from('<HH', d, e)
        if flags & 0x0001:  # a bag: parent, count, then (name, value) pairs
            fix_u32(d, e + 8)
            n = struct.unpack_from('<I', d, e + 12)[0]
            for m in range(n):
                fix_u32(d, e + size + 12 * m)
                fix_value(d, e + size + 12 * m + 4)
        else:
            fix_value(d, e + size)


def fix_table(d):
    c = struct.unpack_from('<H', d, 2)[0]
    while c < len(d):
        kind, header_size, size = struct.unpack_from('<HHI', d, c)
        if kind == 0x0200:  # a package: its type names, then its type specs and types
            type_strings = c + struct.unpack_from('<I', d, c + 268)[0]
            offsets = type_strings + struct.unpack_from('<H', d, type_strings + 2)[0]
            a, b = struct.unpack_from('<II', d, offsets + 4 * (A - 1))[0], struct.unpack_from('<I', d, offsets + 4 * (B - 1))[0]
            struct.pack_into('<I', d, offsets + 4 * (A - 1), b)
            struct.pack_into('<I', d, offsets + 4 * (B - 1), a)
            p = c + header_size
            while p < c + size:
                kind2, _, size2 = struct.unpack_from('<HHI', d, p)
                if kind2 == 0x0202:
                    d[p + 8] = {A: B, B: A}.get(d[p + 8], d[p + 8])
                elif kind2 == 0x0201:
                    fix_type_chunk(d, p)
                p += size2
        c += size


def fix_xml(d):
    c = struct.unpack_from('<H', d, 2)[0]
    while c < len(d):
        kind, header_size, size = struct.unpack_from('<HHI', d, c)
        if kind == 0x0180:  # the resource ids of the attribute names
            for at in range(c + header_size, c + size, 4):
                fix_u32(d, at)
        elif kind == 0x0102:  # a start tag: its attributes' values
            start, attr_size, count = struct.unpack_from('<HHH', d, c + header_size + 8)
            for i in range(count):
                fix_value(d, c + header_size + start + attr_size * i + 12)
        elif kind == 0x0104:  # character data
            fix_value(d, c + header_size + 4)
        c += size


def main(target):
    apk = os.path.join(target, 'resources.ap_')
    with zipfile.ZipFile(apk) as z:
        entries = [(i, bytearray(z.read(i))) for i in z.infolist()]
    with zipfile.ZipFile(apk + '.tmp', 'w') as z:
        for info, d in entries:
            if info.filename == 'resources.arsc':
                fix_table(d)
            elif info.filename.endswith('.xml') and d[:2] == b'\x03\x00':
                fix_xml(d)
            z.writestr(info, bytes(d))
    os.replace(apk + '.tmp', apk)
    pattern = re.compile(r'0x7f0([%d%d])([0-9a-f]{4})' % (A, B))
    for root, _, files in os.walk(os.path.join(target, 'generated-sources', 'r')):
        for name in files:
            path = os.path.join(root, name)
            with open(path) as f:
                text = f.read()
            text = pattern.sub(lambda m: '0x7f0%d%s' % (B if int(m.group(1)) == A else A, m.group(2)), text)
            with open(path, 'w') as f:
                f.write(text)


if __name__ == '__main__':
    main(sys.argv[1])
