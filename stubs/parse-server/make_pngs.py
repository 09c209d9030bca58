# Writes data/<name>.png for every PNG name the seed JSON files mention: plain 32x32 squares,
# one solid colour each, hues spread so that no two look alike.
import colorsys, glob, json, os, re, struct, zlib

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')


def png(path, rgb, size=32):
    def chunk(kind, body):
        return struct.pack('>I', len(body)) + kind + body + struct.pack('>I', zlib.crc32(kind + body))
    rows = b''.join(b'\0' + bytes(rgb) * size for _ in range(size))
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


names = []
for js in sorted(glob.glob(os.path.join(DATA, '*.json'))):
    for name in re.findall(r'"([\w.-]+\.png)"', open(js).read()):
        if name not in names:
            names.append(name)
for i, name in enumerate(names):
    s, v = [(1, 1), (0.45, 1), (1, 0.55)][i // 12 % 3]
    r, g, b = colorsys.hsv_to_rgb(i % 12 / 12, s, v)
    png(os.path.join(DATA, name), (int(r * 255), int(g * 255), int(b * 255)))
print(len(names), 'PNGs written')
